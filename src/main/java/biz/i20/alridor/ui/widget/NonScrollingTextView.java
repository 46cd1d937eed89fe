/*
 * Text view whose scrollTo override does nothing, so requests to scroll its content leave it where
 * it is.
 */
package biz.i20.alridor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NonScrollingTextView extends AppCompatTextView {

    public NonScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Scroll requests are ignored.
    }
}
