/*
 * Contract for a rule that adjusts the layout of a given ImageView.
 */
package biz.i20.alridor.image.margin;

import android.widget.ImageView;

public interface ImageLayoutStrategy {
    void apply(final ImageView iv);
}
