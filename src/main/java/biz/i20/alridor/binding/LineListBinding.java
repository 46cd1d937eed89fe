/*
 * Base data binding that keeps the RecyclerView but not the line view, and requires subclasses to
 * accept a FooterComponent through setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.list.footer.FooterComponent;

public abstract class LineListBinding extends ViewDataBinding {

  public final RecyclerView list;

  protected LineListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View line,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setModel(FooterComponent model);
}
