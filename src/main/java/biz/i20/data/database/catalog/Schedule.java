package biz.i20.data.database.catalog;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;

/**
 * Catalog entry whose fields are read from the wrapped entity on first access and then cached by
 * lazy delegates.
 */
public final class Schedule extends CatalogItem<Schedule> {
   private final i_2 name$delegate;
   private final i_2 info$delegate;
   private final i_2 startDateTime$delegate;
   private final i_2 endDateTime$delegate;
   private final i_2 startMillis$delegate;
   private final i_2 endMillis$delegate;
   private final i_2 startTime$delegate;
   private final i_2 endTime$delegate;
   private final i_2 startTicks$delegate;
   private final i_2 endTicks$delegate;
   private final i_2 type$delegate;
   private final i_2 logoUrl$delegate;
   private final i_2 logoImageUrl$delegate;

   /**
    * Every delegate captures the same entity, so later changes to it are seen only by fields not
    * yet read.
    */
   public Schedule(EntityWrapper entity) {
      // The factory is passed up so the base class can build further Schedule instances from
      // entities.
      super(entity, ScheduleFactory.INSTANCE);
      l_2.g(entity, "entity");
      this.name$delegate = k_2.b(new NameSupplier(entity));
      this.info$delegate = k_2.b(new InfoSupplier(entity));
      this.startDateTime$delegate = k_2.b(new StartDateTimeSupplier(entity));
      this.endDateTime$delegate = k_2.b(new EndDateTimeSupplier(entity));
      this.startMillis$delegate = k_2.b(new StartMillisSupplier(entity));
      this.endMillis$delegate = k_2.b(new EndMillisSupplier(entity));
      this.startTime$delegate = k_2.b(new StartTimeSupplier(entity));
      this.endTime$delegate = k_2.b(new EndTimeSupplier(entity));
      this.startTicks$delegate = k_2.b(new StartTicksSupplier(entity));
      this.endTicks$delegate = k_2.b(new EndTicksSupplier(entity));
      this.type$delegate = k_2.b(new TypeSupplier(entity));
      // This reads the same "logoImageUrl" key as the next line, so both getters return the same
      // value.
      this.logoUrl$delegate = k_2.b(new LogoUrlSupplier(entity));
      this.logoImageUrl$delegate = k_2.b(new LogoImageUrlSupplier(entity));
   }

   /**
    * Null when the entity holds no "logoImageUrl" value.
    */
   public final String getLogoImageUrl() {
      return (String)this.logoImageUrl$delegate.getValue();
   }

   public final String getLogoUrl() {
      return (String)this.logoUrl$delegate.getValue();
   }

   /**
    * Reads "name" with the non-null getter on first call.
    */
   public final String getName() {
      return (String)this.name$delegate.getValue();
   }
}
