/*
 * Applies body styling first, then 16sp bold. super runs first so these settings overwrite its
 * size 14.
 */
package biz.i20.alridor.widget.text.style;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Typeface;
import android.widget.TextView;

public final class BoldBodyTextStyler extends BodyTextStyler {

    @Override
    public void apply(TextView tv) {
        super.apply(tv);

        tv.setTextSize(COMPLEX_UNIT_SP, 16f);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
