/*
 * One entry of the popular list: title, cover, url and rating, the rating kept as text rather than
 * a number, all fixed once built.
 */
package app.model;

public final class PopularItem {
    public final String title;
    public final String image;
    public final String url;
    public final String rating;

    public PopularItem(String title, String image, String url, String rating) {
        this.title = title;
        this.image = image;
        this.url = url;
        this.rating = rating;
    }
}
