/*
 * Abstract data-binding base for a layout with an input field, several text views, two image views
 * and a frame, bound to a UserPointSearchFragment view model. A concrete subclass passes the
 * inflated views in constructor order and applies the model through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.presentation.engine.components.points.search.UserPointSearchFragment;

public abstract class EditCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView componentUserPointSearchQrCode;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView historyButton;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final FrameLayout progressRoot;

  @Bindable
  protected UserPointSearchFragment viewModel;

  protected EditCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, TextView titleText, TextView subTitleText, ImageView avatarView,
      TextView nameText, LinearLayout textsLayout, TextView headerText, TextView dateText,
      TextView labelText, TextView timeText, ImageView sendIcon, FrameLayout contentFrame) {
    // Several arguments land in fields with other names: avatarView becomes
    // componentUserPointSearchQrCode, dateText becomes pointsText, timeText becomes historyButton
    // and contentFrame becomes progressRoot. inputField, titleText, nameText and sendIcon keep
    // their names.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.titleText = titleText;
    this.componentUserPointSearchQrCode = avatarView;
    this.nameText = nameText;
    this.pointsText = dateText;
    this.historyButton = timeText;
    this.sendIcon = sendIcon;
    this.progressRoot = contentFrame;
  }

  public abstract void setViewModel(@Nullable UserPointSearchFragment viewModel);
}
