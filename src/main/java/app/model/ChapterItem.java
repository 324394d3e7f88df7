/*
 * An immutable record of one chapter entry: an int order and an int adLimit alongside title,
 * chapter label, url, image and type strings, all set once by the constructor and read straight
 * from the public final fields.
 */
package app.model;

public final class ChapterItem {
    public final int order;
    public final String title;
    public final String chapter;
    public final String url;
    public final String image;
    public final String type;
    public final int adLimit;

    public ChapterItem(int order, String title, String chapter, String url, String image, String type, int adLimit) {
        this.order = order;
        this.title = title;
        this.chapter = chapter;
        this.url = url;
        this.image = image;
        this.type = type;
        this.adLimit = adLimit;
    }
}
