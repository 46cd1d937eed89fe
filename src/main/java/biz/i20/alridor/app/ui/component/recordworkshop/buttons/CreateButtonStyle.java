/*
 * Labels a button with the create string and applies the blue selector tint from the button's
 * context, the same tint the confirm and save styles use.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.content.Context;
import android.widget.Button;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;

import androidx.core.view.ViewCompat;

public final class CreateButtonStyle extends ButtonStyle {
    @Override
    public void apply(Button btn) {

        Context context = btn.getContext();
        btn.setText(context.getString(StringIds.create));

        ViewCompat.setBackgroundTintList(btn, androidx.core.content.ContextCompat.getColorStateList(context, ColorIds.saas_blue_selector));
    }
}
