/*
 * Wraps a schedule entity and exposes some of its fields through getters. The constructor hands
 * the entity and ScheduleFactory.INSTANCE to the superclass. It then builds one lazy holder per
 * field, each around a small supplier that reads one key of the same entity. Lazy-backed getters
 * consult the entity once, on the first getValue, and return the cached result afterwards. The
 * header image URL is the exception: it is read from the entity on every call.
 */
package biz.i20.data.database.catalog;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Schedule extends biz.i20.data.database.catalog.EntityWrapper<Schedule> {
   /**
    * Each holder starts empty and fills from its supplier on first read, so later changes to the
    * entity are not reflected in these values.
    */
   private final Lazy name$delegate;
   private final Lazy info$delegate;
   private final Lazy startDateTime$delegate;
   private final Lazy endDateTime$delegate;
   private final Lazy startMillis$delegate;
   private final Lazy endMillis$delegate;
   private final Lazy startTime$delegate;
   private final Lazy endTime$delegate;
   private final Lazy startTicks$delegate;
   private final Lazy endTicks$delegate;
   private final Lazy type$delegate;
   private final Lazy logoUrl$delegate;
   private final Lazy logoImageUrl$delegate;

   public Schedule(EntityWrapper entity) {
      // The null check on entity runs only after this superclass call has already received it.
      super(entity, ScheduleFactory.INSTANCE);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.name$delegate = LazyKt.lazy(new NameSupplier(entity));
      this.info$delegate = LazyKt.lazy(new InfoSupplier(entity));
      this.startDateTime$delegate = LazyKt.lazy(new StartDateTimeSupplier(entity));
      this.endDateTime$delegate = LazyKt.lazy(new EndDateTimeSupplier(entity));
      this.startMillis$delegate = LazyKt.lazy(new StartMillisSupplier(entity));
      this.endMillis$delegate = LazyKt.lazy(new EndMillisSupplier(entity));
      this.startTime$delegate = LazyKt.lazy(new StartTimeSupplier(entity));
      this.endTime$delegate = LazyKt.lazy(new EndTimeSupplier(entity));
      this.startTicks$delegate = LazyKt.lazy(new StartTicksSupplier(entity));
      this.endTicks$delegate = LazyKt.lazy(new EndTicksSupplier(entity));
      this.type$delegate = LazyKt.lazy(new TypeSupplier(entity));
      this.logoUrl$delegate = LazyKt.lazy(new LogoUrlSupplier(entity));
      this.logoImageUrl$delegate = LazyKt.lazy(new LogoImageUrlSupplier(entity));
   }

   public final String getLogoImageUrl() {
      return (String)this.logoImageUrl$delegate.getValue();
   }

   public final String getLogoUrl() {
      return (String)this.logoUrl$delegate.getValue();
   }

   /**
    * The "headerImageUrl" the section shows above its header, or null.
    */
   public final String getHeaderImageUrl() {
      return getEntity().getStringOrNull("headerImageUrl");
   }

   public final String getName() {
      return (String)this.name$delegate.getValue();
   }
}
