/*
 * Variant of SealedItem that carries a plain text string, fixed at construction; it passes null as
 * the marker.
 */
package biz.i20.alridor.imageslider.wrapper;

public final class TextItem extends SealedItem {
    private final String text;

    public TextItem(String text) {
        super(null);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
