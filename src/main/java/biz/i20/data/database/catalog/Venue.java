/*
 * Wraps a catalog entity as a venue with name, info, description and link text, an image id and a
 * place attachment. Every value is read lazily on first access and then cached. The attachment is
 * resolved by looking up the image id in RealmEntityStore, so its first read also reads the image
 * id. hasNote asks the inherited getVersion result whether it has a link of type note.
 */
package biz.i20.data.database.catalog;

import app.access.RealmEntityStore;
import biz.lorronia.database.attachment.Attachment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Venue extends EntityWrapper<Venue> {
   /**
    * Numeric id of the image entity; getImage unboxes it.
    */
   private final Lazy<Integer> image$delegate;
   private final Lazy<Attachment> place$delegate;
   private final Lazy<String> info$delegate;
   private final Lazy<String> link$delegate;
   private final Lazy<String> name$delegate;
   private final Lazy<String> description$delegate;

   public Venue(@NotNull final biz.i20.data.database.wrapper.EntityWrapper entity) {
      super(entity, Venue::new);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.image$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return entity.getInt("image");
         }
      });
      // The attachment is resolved from the entity referenced by the image id
      this.place$delegate = LazyKt.lazy(new Function0<Attachment>() {
         @Nullable
         public final Attachment invoke() {
            // The lookup runs once per Venue. A missing image yields null, and the lazy caches
            // that null, so a later change in the store is not picked up.
            biz.i20.data.database.wrapper.EntityWrapper image = RealmEntityStore.Companion.findImage(Venue.this.getImage());
            return image != null ? new Attachment(image) : null;
         }
      });
      this.name$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("name");
         }
      });
      this.info$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("info");
         }
      });
      this.description$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("description");
         }
      });
      this.link$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("link");
         }
      });
   }

   @Nullable
   public final String getDescription() {
      return (String)this.description$delegate.getValue();
   }

   @Nullable
   public final Attachment getPlace() {
      return (Attachment)this.place$delegate.getValue();
   }

   public final int getImage() {
      return (Integer)this.image$delegate.getValue();
   }

   @Nullable
   public final String getInfo() {
      return (String)this.info$delegate.getValue();
   }

   @Nullable
   public final String getLink() {
      return (String)this.link$delegate.getValue();
   }

   @Nullable
   public final String getName() {
      return (String)this.name$delegate.getValue();
   }

   /**
    * The result is not cached, because each call goes through getVersion again.
    */
   public final boolean hasNote() {
      return this.getVersion().hasLinkOfAnyType("note");
   }
}
