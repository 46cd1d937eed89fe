/*
 * Wraps a catalog entity as a partner with a name, logo image URL, comment, info, link and social
 * links. Each value is read from the entity lazily on first access and then cached. The social
 * links take two steps: the raw JSON text is fetched with "[]" as its default, and the parsed list
 * is built from that text with Gson only when getSocialLinks is first called.
 */
package biz.i20.data.database.catalog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Partner extends EntityWrapper<Partner> {
   /**
    * Depends on socialLinksJson through getSocialLinksJson, so reading the links also caches the
    * raw text.
    */
   private final Lazy<List<SocialLink>> socialLinkList$delegate;
   private final Lazy<String> name$delegate;
   private final Lazy<String> logoImageUrl$delegate;
   private final Lazy<String> comment$delegate;
   private final Lazy<String> info$delegate;
   private final Lazy<String> link$delegate;
   private final Lazy<String> socialLinksJson$delegate;

   public Partner(@NotNull final biz.i20.data.database.wrapper.EntityWrapper entity) {
      super(entity, Partner::new);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.name$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("name");
         }
      });
      this.logoImageUrl$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("logoImageUrl");
         }
      });
      this.comment$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("comment");
         }
      });
      this.info$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("info");
         }
      });
      this.link$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            return entity.getString("link");
         }
      });
      this.socialLinksJson$delegate = LazyKt.lazy(new Function0<String>() {
         public final String invoke() {
            // When the "[]" default is used, Gson parses it to an empty list.
            return entity.getStringOrDefault("socialLinks", "[]");
         }
      });
      this.socialLinkList$delegate = LazyKt.lazy(new Function0<List<SocialLink>>() {
         public final List<SocialLink> invoke() {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SocialLink objects rather than maps.
            Type token = new TypeToken<List<? extends SocialLink>>() {}.getType();
            Object socialLinks = (new Gson()).fromJson(Partner.this.getSocialLinksJson(), token);
            // Text that Gson parses to null, such as an empty string or the literal null, fails
            // this check with an exception, and malformed JSON makes fromJson throw instead. An
            // exception in the initializer leaves the lazy unset, so the next call tries again.
            Intrinsics.checkNotNullExpressionValue(socialLinks, "Gson().fromJson(socialLinksStr, token)");
            return (List<SocialLink>)socialLinks;
         }
      });
   }

   @Nullable
   public final String getComment() {
      return (String)this.comment$delegate.getValue();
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
   public final String getLogoImageUrl() {
      return (String)this.logoImageUrl$delegate.getValue();
   }

   @Nullable
   public final String getName() {
      return (String)this.name$delegate.getValue();
   }

   @NotNull
   public final List<SocialLink> getSocialLinks() {
      return (List)this.socialLinkList$delegate.getValue();
   }

   @NotNull
   public final String getSocialLinksJson() {
      return (String)this.socialLinksJson$delegate.getValue();
   }
}
