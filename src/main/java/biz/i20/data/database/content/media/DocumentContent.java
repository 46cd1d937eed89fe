package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.d.l_2;
import kotlin.i_2;
import kotlin.k_2;
import kotlin.o0.j_2;

/**
 * Document media item that can point to an external link or a stored document.
 */
public final class DocumentContent extends MediaItem<DocumentContent> {
   private final i_2 externalUrl$delegate;
   private final i_2 documentUrl$delegate;

   public DocumentContent(EntityWrapper entity) {
      super(entity, DocumentContentFactory.INSTANCE);
      l_2.g(entity, "entity");
      this.externalUrl$delegate = k_2.b(new ExternalUrlSupplier(entity));
      this.documentUrl$delegate = k_2.b(new DocumentUrlSupplier(entity));
   }

   public final String getDocumentUrl() {
      return (String)this.documentUrl$delegate.getValue();
   }

   public final String getExternalUrl() {
      return (String)this.externalUrl$delegate.getValue();
   }

   // Relative paths (not starting with "http") get documentPrefix in front.
   public final String resolveUrl(String documentPrefix) {
      l_2.g(documentPrefix, "documentPrefix");
      String url = this.getExternalUrl();
      if (url == null) {
         url = this.getDocumentUrl();
      }

      if (url == null) {
         url = "";
      }

      return !j_2.z((String)url, "http", false, 2, (Object)null) ? documentPrefix + (String)url : (String)url;
   }
}
