/*
 * Wraps a fill Paint of a given color whose alpha switches between fully opaque and dimmed,
 * depending on whether the scene is selected.
 */
package biz.i20.fire_android.widget.firegram.scenebar;

import android.graphics.Paint;
import android.graphics.RectF;

import biz.i20.fire_android.widget.firegram.model.FiregramScene;

public final class SceneAlphaPaint {
    private final Paint paint;

    public final void setAlpha(boolean selected) {
        // If selected, 255 * 1 = 255 (opaque). If not, 255 * 0.3 = 76.5, and the cast truncates it
        // to 76.
        int alphaValue = (int)(255.0F * (float)(selected ? 1 : 0.3F));
        this.paint.setAlpha(alphaValue);
    }

    public SceneAlphaPaint(FiregramScene scene, int color) {
        super();
        RectF rect = new RectF();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.paint = paint;
    }

    public final Paint getPaint() {
        return this.paint;
    }
}
