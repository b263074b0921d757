/*
 * Holds one integer thumbnail value, set once at construction and read back through getThumb.
 */
package unnamed;

public class ImageItem {
    int thumb;

    public ImageItem(int thumb) {
        this.thumb = thumb;
    }

    public int getThumb() {
        return thumb;
    }
}
