/*
 * Adapts a one-argument item listener to FastAdapter's four-argument click callback. invoke casts
 * the arguments, passes only the clicked item to the listener, and boxes the result as a Boolean.
 */
package biz.i20.alridor.itemlist;

import android.view.View;

import biz.i20.alridor.adapter.ListItem;

import com.mikepenz.fastadapter.IAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class ItemClickWrapper extends Lambda implements Function4 {
   final Function1 listener;

   ItemClickWrapper(Function1 listener) {
      super(4);
      this.listener = listener;
   }

   public final boolean onItemClick(View view, IAdapter<?> adapter, ListItem<?, ?> item, Integer position) {
      this.listener.invoke(item);
      // Returning false reports the click as not consumed, whatever the listener did.
      return false;
   }

   @Override
   public Object invoke(Object view, Object adapter, Object item, Object position) {
      return Boolean.valueOf(this.onItemClick((View)view, (IAdapter)adapter, (ListItem)item, (Integer)position));
   }
}
