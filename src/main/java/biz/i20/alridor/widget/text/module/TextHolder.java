/*
 * Mutable box for one CharSequence, possibly null, which TextModule reads and replaces whenever
 * its text changes.
 */
package biz.i20.alridor.widget.text.module;

public final class TextHolder {
    private CharSequence text;

    public TextHolder(CharSequence text) {
        this.text = text;
    }

    public final CharSequence getText() {
        return text;
    }

    public final void setText(CharSequence sequence) {
        this.text = sequence;
    }
}
