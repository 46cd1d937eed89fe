/*
 * Holds the included section as a nested binding rather than a plain view, so that section's own
 * views and variables stay reachable through this object. The two SwitchCompat toggles and the
 * container are public final fields assigned once in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a settings panel with an included PartialGeneralOptionBinding, two switches and a
 * container.
 */
public abstract class SettingsSwitchBinding extends ViewDataBinding {
  /**
   * A binding object, not a view, so reaching its views goes through its own fields.
   */
  @NonNull
  public final PartialGeneralOptionBinding include;

  @NonNull
  public final SwitchCompat notifyToggle;

  @NonNull
  public final SwitchCompat smsToggle;

  @NonNull
  public final LinearLayout container;

  protected SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PartialGeneralOptionBinding include, SwitchCompat notifyToggle, SwitchCompat smsToggle,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.notifyToggle = notifyToggle;
    this.smsToggle = smsToggle;
    this.container = container;
  }
}
