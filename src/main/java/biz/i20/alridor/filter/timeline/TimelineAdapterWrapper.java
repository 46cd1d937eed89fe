package biz.i20.alridor.filter.timeline;

import biz.i20.alridor.filter.viewmode.AdapterHolder;

import kotlin.collections.CollectionsKt;

/**
 * Wraps an adapter that only ever holds the one timeline row.
 */
public final class TimelineAdapterWrapper implements AdapterHolder {
   public static final Factory FACTORY = new Factory();
   private final f.m.a.v.a<TimelineItem> adapter;

   public TimelineAdapterWrapper(f.m.a.v.a<TimelineItem> adapter) {
      this.adapter = adapter;
   }

   @Override
   public f.m.a.v.a<TimelineItem> getAdapter() {
      return this.adapter;
   }

   public final void bind(TimelineOption model) {
      TimelineItem item = new TimelineItem(model);
      // Replaces the adapter contents with a one-item list, so repeated binds never add extra
      // rows.
      f.m.a.w.c_2.a.f(this.getAdapter(), CollectionsKt.listOf(item));
   }

   public static final class Factory {
      private Factory() {
      }

      /**
       * Each call creates a fresh adapter, so sections never share list state.
       */
      public final TimelineAdapterWrapper create() {
         f.m.a.v.a<TimelineItem> adapter = new f.m.a.v.a<>();
         return new TimelineAdapterWrapper(adapter);
      }
   }
}
