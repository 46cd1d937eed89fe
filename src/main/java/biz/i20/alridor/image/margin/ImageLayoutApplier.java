/*
 * Applies the half-width ConstraintLayout rule of EqualWeightAction to an image view's layout
 * params.
 */
package biz.i20.alridor.image.margin;

import android.widget.ImageView;

import app.ui.util.ViewGroupUtilsKt;

public final class ImageLayoutApplier implements ImageLayoutStrategy {
    @Override
    public void apply(ImageView iv) {
        ViewGroupUtilsKt.editLayoutParams(iv, EqualWeightAction.instance);
    }
}
