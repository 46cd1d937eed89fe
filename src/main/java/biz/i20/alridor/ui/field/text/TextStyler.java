/*
 * Strategy for styling a material text input layout together with its edit text.
 */
package biz.i20.alridor.ui.field.text;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public interface TextStyler {

    void style(TextInputLayout til, TextInputEditText editText);
}
