/*
 * One reading-history entry: title, cover, the url stored with the entry and its chapter label,
 * all final and set by the constructor.
 */
package app.model;

public final class HistoryItem {
    public final String title;
    public final String image;
    public final String url;
    public final String chapter;

    public HistoryItem(String title, String image, String url, String chapter) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.chapter = chapter;
    }
}
