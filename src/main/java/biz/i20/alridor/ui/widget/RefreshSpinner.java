package biz.i20.alridor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.ColorIds;

/**
 * Circular progress drawable that fills its bounds with a light grey background
 * and fits its radius to the size of the bounds.
 */
public final class RefreshSpinner extends CircularProgressDrawable {

	/**
	 * Upper bound for the radius applied whenever the bounds change.
	 */
	private static final float maxRadius = ViewExtensionsKt.dpToPx(28);
	private final int backgroundColor = Color.parseColor("#dadada");

	public RefreshSpinner(Context context) {
		super(context);

		setStrokeWidth(ViewExtensionsKt.dpToPx(4));
		setCenterRadius(ViewExtensionsKt.dpToPx(28));

		setColorSchemeColors(ContextCompat.getColor(context, ColorIds.saas_blue));

		start();
	}

	@Override
	public void draw(Canvas c) {
		// The whole canvas is filled before the ring is drawn, so the grey sits behind the
		// spinner.
		c.drawColor(backgroundColor);
		super.draw(c);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Radius is a sixth of the shorter side, capped at maxRadius. For example, a 120 px square
		// gives 20 px, unless maxRadius is smaller.
		setCenterRadius(Math.min(Math.min(bounds.width(), bounds.height()) / 3 / 2, maxRadius));
	}
}
