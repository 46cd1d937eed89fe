/*
 * Base for strategies that set a button's text, tint or visibility in apply.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.widget.Button;

public abstract class ButtonStyle {

    public abstract void apply(Button button);
}
