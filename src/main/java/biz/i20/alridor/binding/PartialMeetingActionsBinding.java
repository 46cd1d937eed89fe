/*
 * Declares the views of a meeting actions layout, three buttons and a message text, plus the
 * MeetingActionsPart they act on. A subclass passes the views to the constructor, which stores
 * each one in its matching field. The subclass also implements setViewModel, which stores the part
 * and schedules a rebind.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.MeetingActionsPart;

/**
 * Holds three buttons and a message. viewModel is bindable and set through setViewModel.
 */
public abstract class PartialMeetingActionsBinding extends ViewDataBinding {
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button neutralButton;

  @Bindable
  protected MeetingActionsPart viewModel;

  protected PartialMeetingActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, TextView messageText, Button negativeButton, Button neutralButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
  }

  /**
   * Null is accepted; the implementation then removes the click listeners from all three buttons.
   */
  public abstract void setViewModel(@Nullable MeetingActionsPart viewModel);
}
