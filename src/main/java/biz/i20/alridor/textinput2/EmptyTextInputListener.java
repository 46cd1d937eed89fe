package biz.i20.alridor.textinput2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dummy custom input provider. Does nothing.
 *
 */
public class EmptyTextInputListener extends TextInputListener {

  /** {@inheritDoc} */
  @Override
  public void onAttach(TextInputLayout layout, TextInputEditText input){
  }
}
