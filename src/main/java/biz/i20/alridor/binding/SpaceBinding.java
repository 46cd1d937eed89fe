/*
 * Base data binding that keeps only the avatar image view; the Space passed to the constructor is
 * not stored, and the protected ProfileItemBase model has no setter declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.profile.edit.ProfileItemBase;

public abstract class SpaceBinding extends ViewDataBinding {

  public final ImageView avatar;
  protected ProfileItemBase model;

  protected SpaceBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView avatar,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }
}
