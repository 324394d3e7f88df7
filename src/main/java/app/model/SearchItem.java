/*
 * An immutable search result: title, cover, url, type, genre, score and chapter, every one a
 * string, the score included, so any parsing or formatting is left to whoever shows them; the
 * constructor stores each argument unchecked.
 */
package app.model;

public final class SearchItem {
    public final String title;
    public final String image;
    public final String url;
    public final String type;
    public final String genre;
    public final String score;
    public final String chapter;

    public SearchItem(String title, String image, String url, String type, String genre, String score, String chapter) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.type = type;
        this.genre = genre;
        this.score = score;
        this.chapter = chapter;
    }
}
