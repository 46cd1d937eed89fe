/*
 * Labels a button with the confirm string and gives it the blue selector tint, resolving both from
 * the button's own context; it leaves the button's visibility as it is.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.content.Context;
import android.widget.Button;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;

import androidx.core.view.ViewCompat;

public final class ConfirmButtonStyle extends ButtonStyle {
    @Override
    public void apply(Button btn) {

        Context context = btn.getContext();
        btn.setText(context.getString(StringIds.confirm));

        ViewCompat.setBackgroundTintList(btn, androidx.core.content.ContextCompat.getColorStateList(context, ColorIds.saas_blue_selector));
    }
}
