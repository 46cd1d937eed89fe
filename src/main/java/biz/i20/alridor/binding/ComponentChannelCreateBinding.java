/*
 * Holds the views of a channel-creation form (a submit button, two text inputs and an included
 * ClickRowBinding) plus the bindable ChannelCreateScreen model, which subclasses set through
 * setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.channel.list.ChannelCreateScreen;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ComponentChannelCreateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ClickRowBinding passwordToggle;

  @NonNull
  public final TextInputEditText secondInputField;

  @Bindable
  protected ChannelCreateScreen viewModel;

  /**
   * The line view and both TextInputLayout arguments are accepted but not stored, so callers can
   * reach only the four final fields. viewModel is not set here and stays null until a subclass
   * assigns it.
   */
  protected ComponentChannelCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstBackLine, MaterialButton submitButton, TextInputEditText inputField,
      TextInputLayout inputLayout, ClickRowBinding passwordToggle,
      TextInputEditText secondInputField, TextInputLayout secondInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.passwordToggle = passwordToggle;
    this.secondInputField = secondInputField;
  }

  public abstract void setViewModel(@Nullable ChannelCreateScreen viewModel);
}
