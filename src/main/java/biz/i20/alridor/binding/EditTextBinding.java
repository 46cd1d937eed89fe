/*
 * Base data binding for a search row; it keeps the icon as searchButton, the text input, and the
 * circular progress view as searchPb, and it does not store the container layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.eventlist.SaasEventListComponent;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class EditTextBinding extends ViewDataBinding {

  public final ImageView searchButton;

  public final EditText input;

  public final CircularProgressView searchPb;
  /**
   * Subclasses receive the SaasEventListComponent through setModel and may keep it here.
   */
  protected SaasEventListComponent model;

  protected EditTextBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout container,
      ImageView icon,
      EditText input,
      CircularProgressView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = icon;
    this.input = input;
    this.searchPb = progress;
  }

  public abstract void setModel(SaasEventListComponent model);
}
