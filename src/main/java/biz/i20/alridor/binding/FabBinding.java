/*
 * Declares the abstract binding for a layout with a map container and a floating action button,
 * plus a bindable GeoMapItem model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import biz.i20.alridor.component.part.GeoMapItem;

public abstract class FabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Bindable, so it gets an id in BR; it holds the model the subclass's setter stores.
   */
  @Bindable
  protected GeoMapItem mFabModel;

  protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainer = container;
    this.fab = fab;
  }

  /**
   * Abstract, so each concrete binding decides how the model reaches the button and the container.
   */
  public abstract void setFabModel(@Nullable GeoMapItem fabModel);
}
