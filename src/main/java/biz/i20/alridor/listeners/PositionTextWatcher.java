/*
 * Forwards data-binding text changes to a callback together with a position fixed at construction.
 */
package biz.i20.alridor.listeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PositionTextWatcher implements TextViewBindingAdapter.OnTextChanged {
  public interface Callback {
    void onPositionTextChanged(int position, CharSequence newText, int offset, int removed, int added);
  }

  final Callback callback;
  final int position;

  public PositionTextWatcher(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  /**
   * removed and added are the old and new lengths at offset; typing one character at index 3 gives
   * offset 3, removed 0, added 1.
   */
  @Override
  public void onTextChanged(CharSequence newText, int offset, int removed, int added) {
    callback.onPositionTextChanged(position, newText, offset, removed, added);
  }
}
