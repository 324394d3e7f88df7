/*
 * An immutable entry for a comic in a genre list: title, cover, url and type, set once and never
 * changed.
 */
package app.model;

public final class GenreItem {
    public final String title;
    public final String image;
    public final String url;
    public final String type;

    public GenreItem(String title, String image, String url, String type) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.type = type;
    }
}
