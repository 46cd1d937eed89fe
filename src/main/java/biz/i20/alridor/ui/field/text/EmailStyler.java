package biz.i20.alridor.ui.field.text;

import android.text.InputType;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Applies the default colors and then switches the edit text to email address input; only code in
 * this package can create it, as the text input factory does.
 */
public final class EmailStyler extends DefaultTextStyler {

    EmailStyler() {
    }

    @Override
    public void style(@NonNull TextInputLayout til, @NonNull TextInputEditText tiet) {
        super.style(til, tiet);
        // Input types need both the text class and the email variation, combined with a bitwise
        // or.
        tiet.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
