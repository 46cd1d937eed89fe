/*
 * Wraps a catalog entity as a contributor, exposing its author number, name and unique code as
 * read-only properties. Each property is read from the entity through a Kotlin lazy on first
 * access and then cached, so a property that has already been read does not see later changes to
 * the entity.
 */
package biz.i20.data.database.catalog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Contributor extends EntityWrapper<Contributor> {
   /**
    * Each delegate captures the constructor's entity and calls its getter at most once. Kotlin's
    * default lazy is synchronized, so concurrent first reads share one result.
    */
   private final Lazy<Integer> author$delegate;
   private final Lazy<String> name$delegate;
   private final Lazy<String> uniqueCode$delegate;

   public Contributor(@NotNull final biz.i20.data.database.wrapper.EntityWrapper entity) {
      super(entity, Contributor::new);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.author$delegate = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return entity.getInt("author");
         }
      });
      this.name$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("name");
         }
      });
      this.uniqueCode$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("uniqueCode");
         }
      });
   }

   public final int getAuthor() {
      return (Integer)this.author$delegate.getValue();
   }

   @Nullable
   public final String getName() {
      return (String)this.name$delegate.getValue();
   }

   @Nullable
   public final String getUniqueCode() {
      return (String)this.uniqueCode$delegate.getValue();
   }
}
