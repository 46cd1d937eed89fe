/*
 * A clickable text span that passes taps to a listener and colours its text from a ColorStateList
 * instead of the link colour.
 */
package app.ui.util;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableColorSpan extends ClickableSpan {
    private final ColorStateList colorState;
    private final View.OnClickListener clickListener;

    public ClickableColorSpan(ColorStateList colorStateList, View.OnClickListener onClickListener) {
        this.colorState = colorStateList;
        this.clickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        this.clickListener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after super so the link underline and colour set there are overridden; the colour
        // falls back to the list's default.
        textPaint.setUnderlineText(false);
        textPaint.setColor(this.colorState.getColorForState(textPaint.drawableState, this.colorState.getDefaultColor()));
    }
}
