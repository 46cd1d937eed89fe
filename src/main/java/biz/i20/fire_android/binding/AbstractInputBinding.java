/*
 * Abstract data-binding base exposing one EditText, set once in the constructor; CommentBinding
 * supplies it from the inflated layout.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractInputBinding extends ViewDataBinding {
  public final EditText input;

  protected AbstractInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }
}
