/*
 * An immutable record of one daily update: the comic's title, cover and url, the chapter label,
 * the comic's type and a time string, all set once in the constructor with no checks.
 */
package app.model;

public final class DailyItem {
    public final String title;
    public final String image;
    public final String url;
    public final String chapter;
    public final String type;
    public final String time;

    public DailyItem(String title, String image, String url, String chapter, String type, String time) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.chapter = chapter;
        this.type = type;
        this.time = time;
    }
}
