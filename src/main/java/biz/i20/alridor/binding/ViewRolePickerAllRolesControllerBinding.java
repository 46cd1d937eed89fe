/*
 * Base data binding whose only field is the SwitchCompat checker.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding a single checker switch.
 */
public abstract class ViewRolePickerAllRolesControllerBinding extends ViewDataBinding {

  /**
   * ActionBarBinding exposes an instance of this class as its header, and that header is null when
   * ActionBarBinding is built through its icon-bar constructor.
   */
  public final SwitchCompat checker;

  protected ViewRolePickerAllRolesControllerBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SwitchCompat checker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checker = checker;
  }
}
