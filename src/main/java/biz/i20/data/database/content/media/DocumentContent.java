/*
 * Media item for documents that works out a usable link from the entity's "externalUrl" and
 * "documentUrl" fields, both read lazily and cached.
 */
package biz.i20.data.database.content.media;

import biz.i20.data.database.wrapper.EntityWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class DocumentContent extends MediaItem<DocumentContent> {
   private final Lazy externalUrl$delegate;
   private final Lazy documentUrl$delegate;

   public DocumentContent(EntityWrapper entity) {
      super(entity, DocumentContentFactory.INSTANCE);
      Intrinsics.checkNotNullParameter(entity, "entity");
      this.externalUrl$delegate = LazyKt.lazy(new ExternalUrlSupplier(entity));
      this.documentUrl$delegate = LazyKt.lazy(new DocumentUrlSupplier(entity));
   }

   public final String getDocumentUrl() {
      return (String)this.documentUrl$delegate.getValue();
   }

   public final String getExternalUrl() {
      return (String)this.externalUrl$delegate.getValue();
   }

   // Relative paths (not starting with "http") get documentPrefix in front.
   public final String resolveUrl(String documentPrefix) {
      // Prefers externalUrl, falls back to documentUrl, and then to the empty string, so the
      // returned link is never null.
      Intrinsics.checkNotNullParameter(documentPrefix, "documentPrefix");
      String url = this.getExternalUrl();
      if (url == null) {
         url = this.getDocumentUrl();
      }

      // If both fields are null, the method returns documentPrefix alone, because "" does not
      // start with "http".
      if (url == null) {
         url = "";
      }

      return !StringsKt.startsWith((String)url, "http", false) ? documentPrefix + (String)url : (String)url;
   }
}
