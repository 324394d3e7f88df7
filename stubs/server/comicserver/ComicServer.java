// Stand-in for the comic server the app reads, which cannot be had here (see ../../../shared/API.md for the
// contract). Every answer is computed from comics.tsv beside this folder, and every address in an answer
// points back at this server. Start it on its own with `java stubs/server/comicserver/ComicServer.java [port]`,
// or in process with ComicServer.start(0) from a test.
package comicserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Serves the app's JSON lists, comic details, chapters, a popular-comics HTML page and generated
 * images from comics loaded once in the constructor, where each pipe-separated line of the data
 * file becomes one Comic whose slug is derived from its title. The constructor only binds a
 * loopback socket and routes every path to handle, so start must also be called before any request
 * is answered. handle routes by path, finds a comic by the slug in the second path segment, and
 * turns any RuntimeException, such as a bad number or an unknown page, into a 500 reply carrying
 * the exception text. The api lists are filtered and sorted over the shared comics list, then cut
 * into pages of PAGE_SIZE, and most JSON replies are built as maps and lists that json renders as
 * text.
 */
public final class ComicServer {
    public static final int PAGE_SIZE = 5;
    public static final Path DATA = Paths.get("stubs/server/comics.tsv");
    public static final Path REPORTS = Paths.get("target/reports.txt");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public final HttpServer http;
    public final String base;
    public final List<Comic> comics = new ArrayList<>();

    /** One line of comics.tsv. */
    public static final class Comic {
        String title, type, status, score, colorized, author, synopsis, slug;
        long views;
        List<String> genres;
        int chapters, limit;
        LocalDateTime updated;
    }

    public ComicServer(int port) throws IOException {
        for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) continue;
            String[] f = line.split("\\|");
            Comic c = new Comic();
            c.title = f[0]; c.type = f[1]; c.status = f[2]; c.score = f[3]; c.views = Long.parseLong(f[4]);
            c.colorized = f[5]; c.genres = List.of(f[6].split(",")); c.chapters = Integer.parseInt(f[7]);
            c.updated = LocalDateTime.parse(f[8], TIME); c.author = f[9]; c.limit = Integer.parseInt(f[10]);
            c.synopsis = f[11]; c.slug = slug(c.title);
            comics.add(c);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
    }

    /** Starts a server on the port (0: a free one) and returns it. */
    public static ComicServer start(int port) throws IOException {
        ComicServer server = new ComicServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ComicServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("comic server at " + server.base + " (api " + server.base + "/api?)");
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            Comic comic = parts.length > 2 ? find(parts[2]) : null;
            if (path.equals("/api")) {
                send(ex, 200, "application/json", api(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/comic/") && comic != null) {
                send(ex, 200, "application/json", ("[" + detail(comic) + "]").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/chapter/") && comic != null) {
                send(ex, 200, "application/json", chapter(comic, Integer.parseInt(parts[3])).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/config")) {
                send(ex, 200, "application/json", ("{\"comics\":" + comics.size() + ",\"page_size\":" + PAGE_SIZE + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/report") && ex.getRequestMethod().equals("POST")) {
                Files.createDirectories(REPORTS.getParent());
                Files.write(REPORTS, (new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/taltavio-populer")) {
                send(ex, 200, "text/html", popularPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The api's lists, each filtered and ordered as its page asks, then paged. */
    private String api(Map<String, String> q) {
        String page = q.getOrDefault("page", "");
        int paged = Integer.parseInt(q.getOrDefault("paged", "1"));
        Predicate<Comic> keep = c -> true;
        Comparator<Comic> order = Comparator.comparing((Comic c) -> c.updated).reversed();
        switch (page) {
            case "latest": break;
            case "rekomendasi": order = Comparator.comparing((Comic c) -> Double.parseDouble(c.score)).reversed(); break;
            case "terpopuler": order = Comparator.comparingLong((Comic c) -> c.views).reversed(); break;
            case "term_result": keep = hasGenre(q.getOrDefault("val", "")); break;
            case "search": String s = q.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                keep = c -> c.title.toLowerCase(Locale.ROOT).contains(s); break;
            case "filter": keep = hasGenre(q.getOrDefault("genre[]", ""))
                    .and(c -> q.getOrDefault("type", "").isEmpty() || c.type.equalsIgnoreCase(q.get("type")))
                    .and(c -> q.getOrDefault("status", "").isEmpty() || c.status.equalsIgnoreCase(q.get("status"))); break;
            default: throw new IllegalArgumentException("unknown page " + page);
        }
        List<Comic> all = comics.stream().filter(keep).sorted(order).collect(Collectors.toList());
        List<String> items = new ArrayList<>();
        for (int i = (paged - 1) * PAGE_SIZE; i < Math.min(all.size(), paged * PAGE_SIZE); i++) items.add(item(all.get(i), page));
        return "[" + String.join(",", items) + "]";
    }

    private static Predicate<Comic> hasGenre(String genre) {
        return c -> genre.isEmpty() || c.genres.stream().anyMatch(g -> slug(g).equals(slug(genre)));
    }

    private String item(Comic c, String page) {
        Map<String, Object> o = new HashMap<>();
        o.put("title", c.title); o.put("img", img(c.slug)); o.put("type", c.type); o.put("score", c.score);
        o.put("url", base + "/comic/" + c.slug);
        if (page.equals("search")) o.put("chapter", String.valueOf(c.chapters));
        if (page.equals("search") || page.equals("filter") || page.equals("term_result")) o.put("genre", c.genres);
        if (!page.equals("search") && !page.equals("filter")) {
            o.put("views", String.valueOf(c.views)); o.put("colorized", c.colorized); o.put("status", c.status);
        }
        if (!page.equals("search") && !page.equals("filter") && !page.equals("term_result")) {
            Map<String, Object> data = new HashMap<>();
            data.put("url", chapterUrl(c, c.chapters)); data.put("chapter", String.valueOf(c.chapters));
            data.put("time", TIME.format(c.updated));
            o.put("data", data);
        }
        return json(o);
    }

    private String detail(Comic c) {
        Map<String, Object> o = new HashMap<>();
        o.put("status_apk", 1); o.put("title", c.title); o.put("img", img(c.slug)); o.put("author", c.author);
        o.put("cover", img(c.slug + "-cover")); o.put("released", String.valueOf(c.updated.minusDays(c.chapters).getYear()));
        o.put("synopsis", c.synopsis); o.put("status", c.status); o.put("score", c.score); o.put("limit", c.limit);
        o.put("typeads", 1); o.put("version", 1); o.put("type", c.type);
        List<Object> genres = new ArrayList<>();
        for (String g : c.genres) genres.add(Map.of("name", g));
        o.put("genre", genres);
        List<Object> data = new ArrayList<>();
        for (int n = c.chapters; n >= 1; n--) {
            data.add(Map.of("chapter", String.valueOf(n), "url", chapterUrl(c, n), "download", chapterUrl(c, n)));
        }
        o.put("data", data);
        return json(o);
    }

    private String chapter(Comic c, int n) {
        if (n < 1 || n > c.chapters) throw new IllegalArgumentException("no chapter " + n);
        Map<String, Object> o = new HashMap<>();
        List<String> pages = new ArrayList<>();
        StringBuilder html = new StringBuilder();
        for (int p = 1; p <= 3; p++) {
            String page = img(c.slug + "-" + n + "-" + p);
            pages.add(page);
            html.append("<img src=\"").append(page).append("\" />");
        }
        o.put("thumb", img(c.slug)); o.put("chapter", String.valueOf(n)); o.put("limit", c.limit); o.put("typeads", 1);
        o.put("version", 1); o.put("title", c.title); o.put("image", pages); o.put("image2", html.toString());
        if (n < c.chapters) o.put("next", chapterUrl(c, n + 1));
        if (n > 1) o.put("prev", chapterUrl(c, n - 1));
        return json(o);
    }

    private String popularPage() {
        StringBuilder html = new StringBuilder("<html><body><div class=\"content\">");
        comics.stream().sorted(Comparator.comparingLong((Comic c) -> c.views).reversed()).forEach(c -> html
                .append("<div class=\"animepost\"><a href=\"").append(base).append("/comic/").append(c.slug).append("\">")
                .append("<img src=\"").append(img(c.slug)).append("\" /><div class=\"tt\">").append(c.title)
                .append("</div><div class=\"rating\">").append(c.score).append("</div></a></div>"));
        return html.append("</div></body></html>").toString();
    }

    public Comic find(String slug) {
        return comics.stream().filter(c -> c.slug.equals(slug)).findFirst().orElse(null);
    }

    private String chapterUrl(Comic c, int n) {
        return base + "/chapter/" + c.slug + "/" + n;
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    /** A small PNG of one colour, taken from the image's name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 24, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 16; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static String slug(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(ComicServer::json).collect(Collectors.joining(",", "[", "]"));
        }
        if (value instanceof Number) return value.toString();
        String s = value.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        return "\"" + s + "\"";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
