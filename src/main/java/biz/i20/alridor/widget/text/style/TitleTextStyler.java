/*
 * Applies body styling first, then 20sp bold for titles. super runs first so these settings
 * overwrite its size 14.
 */
package biz.i20.alridor.widget.text.style;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TitleTextStyler extends BodyTextStyler {

    @Override
    public void apply(TextView tv) {
        super.apply(tv);

        tv.setTextSize(COMPLEX_UNIT_SP, 20f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
