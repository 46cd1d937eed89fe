/*
 * Abstract data-binding base for a settings row: a title, a SwitchCompat, a container and two
 * nested bindings for included layouts. A subclass applies a DateIntervalSelector view model
 * through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.part.DateIntervalSelector;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  /**
   * Nested binding for an included layout; its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final ImageButtonBinding includedItem;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LayoutBinding includedRow;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SwitchCompat toggleSwitch, ImageButtonBinding includedItem,
      LinearLayout container, LayoutBinding includeLayout) {
    // Each argument keeps its name except includeLayout, which is stored as includedRow.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.includedItem = includedItem;
    this.container = container;
    this.includedRow = includeLayout;
  }

  public abstract void setViewModel(@Nullable DateIntervalSelector viewModel);
}
