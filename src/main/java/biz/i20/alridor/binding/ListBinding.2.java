package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding holding a single list.
 */
public abstract class ListBinding extends ViewDataBinding {

  public final RecyclerView list;

  protected ListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
