/*
 * Owns the item adapter behind the timeline filter section and keeps it showing a single
 * TimelineItem. bind replaces the adapter's whole contents with one item for the given option
 * through FastAdapter's diff utility, so rebinding swaps the item rather than adding another.
 */
package biz.i20.alridor.filter.timeline;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import biz.i20.alridor.filter.viewmode.AdapterHolder;

import kotlin.collections.CollectionsKt;

public final class TimelineAdapterWrapper implements AdapterHolder {
   public static final Factory FACTORY = new Factory();
   private final ItemAdapter<TimelineItem> adapter;

   public TimelineAdapterWrapper(ItemAdapter<TimelineItem> adapter) {
      this.adapter = adapter;
   }

   @Override
   public ItemAdapter<TimelineItem> getAdapter() {
      return this.adapter;
   }

   public final void bind(TimelineOption model) {
      TimelineItem item = new TimelineItem(model);
      FastAdapterDiffUtil.INSTANCE.set(this.getAdapter(), CollectionsKt.listOf(item));
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Each call makes a new, empty adapter, so two wrappers never share items.
       */
      public final TimelineAdapterWrapper create() {
         ItemAdapter<TimelineItem> adapter = new ItemAdapter<>();
         return new TimelineAdapterWrapper(adapter);
      }
   }
}
