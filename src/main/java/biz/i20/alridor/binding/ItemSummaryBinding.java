/*
 * Abstract binding for a summary item: one final image view plus a bindable AddMoreItem held in
 * mData, with no setter declared at this level.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.eventlist.AddMoreItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected AddMoreItem mData;

  protected ItemSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tag, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
