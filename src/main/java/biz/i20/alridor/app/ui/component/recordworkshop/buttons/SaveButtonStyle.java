package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import android.content.Context;
import android.widget.Button;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;

import androidx.core.view.ViewCompat;

/**
 * Blue save button, offered to the author while the record is planned or has no status.
 */
public final class SaveButtonStyle extends ButtonStyle {
    @Override
    public void apply(Button btn) {

        Context context = btn.getContext();
        btn.setText(context.getString(StringIds.save));
        ViewCompat.setBackgroundTintList(btn, androidx.core.content.ContextCompat.getColorStateList(context, ColorIds.saas_blue_selector));
    }
}
