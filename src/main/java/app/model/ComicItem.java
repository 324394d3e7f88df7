/*
 * An immutable value for one comic card: title, cover image, detail url and description, fixed by
 * the constructor and read through public final fields.
 */
package app.model;

public final class ComicItem {
    public final String title;
    public final String image;
    public final String url;
    public final String description;

    public ComicItem(String title, String image, String url, String description) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.description = description;
    }
}
