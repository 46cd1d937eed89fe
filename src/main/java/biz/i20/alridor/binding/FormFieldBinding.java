/*
 * Stores four views as public final fields: the message edit text, its layout, a switch and an
 * included ImageTextsBinding. It also keeps a bindable ChannelOption that subclasses set through
 * setViewModel and that callers read back through getViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the channel message option: a switch, the message field in its layout and the toolbar include, bound to a ChannelOption.
 */
public abstract class FormFieldBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText channelMessage;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout channelMessageLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat duplicateSwitcher;

  @NonNull
  public final ImageTextsBinding optionBody;

  @Bindable
  protected biz.i20.alridor.channel.option.ChannelOption viewModel;

  /**
   * The switch argument fills duplicateSwitcher and the toolbar include fills optionBody, so the
   * parameter names differ from the field names.
   */
  protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText channelMessage,
      com.google.android.material.textfield.TextInputLayout channelMessageLayout,
      androidx.appcompat.widget.SwitchCompat channelMessageSwitch,
      ImageTextsBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelMessage = channelMessage;
    this.channelMessageLayout = channelMessageLayout;
    this.duplicateSwitcher = channelMessageSwitch;
    this.optionBody = toolbarInclude;
  }

  public abstract void setViewModel(@Nullable biz.i20.alridor.channel.option.ChannelOption viewModel);

  @Nullable
  public biz.i20.alridor.channel.option.ChannelOption getViewModel() {
    // Returns what a subclass last stored; the field has no initializer, so it is null until
    // setViewModel is first called.
    return viewModel;
  }
}
