package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the action bar. The role picker form passes its button, the all-roles switch
 * include, the choices include and the divider; the icon bar passes its icons and guideline, of
 * which only the guideline is kept, as the divider.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
  @Nullable
  public final Button button;

  @Nullable
  public final ViewRolePickerAllRolesControllerBinding header;

  @Nullable
  public final LinearOnlyBinding footer;

  @NonNull
  public final View divider;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ViewRolePickerAllRolesControllerBinding header, LinearOnlyBinding footer, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.header = header;
    this.footer = footer;
    this.divider = divider;
  }

  protected ActionBarBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView filterSearchIcon,
      ImageView saveIcon,
      ImageView addFriendIcon,
      ImageView userIcon,
      Guideline divider,
      ImageView chatIcon,
      ImageView backIcon) {
    this(_bindingComponent, _root, _localFieldCount, null, null, null, divider);
  }
}
