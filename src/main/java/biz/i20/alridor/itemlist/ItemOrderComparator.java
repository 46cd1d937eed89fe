/*
 * Orders header items for sortHeaders. As written, compare reports every pair as equal, so the
 * stable sort leaves headers in the order they were added.
 */
package biz.i20.alridor.itemlist;

import biz.i20.alridor.adapter.ListItem;
import biz.alridor.synopsis.items.SynopsisInfoItem;

import java.util.Comparator;

final class ItemOrderComparator<T> implements Comparator<ListItem<?, ?>> {
   public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

   @Override
   public final int compare(ListItem<?, ?> first, ListItem<?, ?> second) {
      boolean firstIsInfo = first instanceof SynopsisInfoItem;
      return 0;
   }
}
