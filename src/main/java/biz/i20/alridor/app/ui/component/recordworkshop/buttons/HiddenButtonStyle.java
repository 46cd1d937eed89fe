/*
 * Hides the given button by passing false to the visibleOrGone helper, leaving its text and tint
 * as they were.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.widget.Button;

public final class HiddenButtonStyle extends ButtonStyle {
    @Override
    public void apply(Button btn) {

        app.ui.text.ViewExtensionsKt.visibleOrGone(btn, false);
    }
}
