/*
 * Labels a button with the cancel string and the red selector tint, so it looks the same as the
 * cancel style; RecordActions picks it for moderators.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.content.Context;
import android.widget.Button;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;

import androidx.core.view.ViewCompat;

public final class DismissButtonStyle extends ButtonStyle {
    @Override
    public void apply(Button btn) {

        Context context = btn.getContext();
        btn.setText(context.getString(StringIds.cancel));

        ViewCompat.setBackgroundTintList(btn, androidx.core.content.ContextCompat.getColorStateList(context, ColorIds.saas_red_selector));
    }
}
