package biz.i20.data.database.content.media;

import biz.i20.data.database.entity.EntityWrapper;
import kotlin.h0.c.a;
import kotlin.h0.d.m_2;

/**
 * Lazy source for the optional "externalUrl" value.
 */
final class ExternalUrlSupplier extends m_2<String> implements a<String> {
   final EntityWrapper $entity;

   ExternalUrlSupplier(EntityWrapper entity) {
      super(0);
      this.$entity = entity;
   }

   @Override
   public final String c() {
      return this.$entity.getStringOrNull("externalUrl");
   }
}
