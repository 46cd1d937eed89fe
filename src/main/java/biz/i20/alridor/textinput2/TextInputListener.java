package biz.i20.alridor.textinput2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base class for custom input providers.
 *
 */
public abstract class TextInputListener {
  /**
   * Receives the input layout and its edit text.
   */
  public abstract void onAttach(TextInputLayout layout, TextInputEditText input);
}
