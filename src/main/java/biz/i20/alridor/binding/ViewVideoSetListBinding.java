/*
 * Exposes the RecyclerView of a bound list layout and declares setItems, through which a concrete
 * binding receives a VideoSetListHolder, which may be null.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.videoset.list.VideoSetListHolder;

public abstract class ViewVideoSetListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ViewVideoSetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItems(@Nullable VideoSetListHolder items);
}
