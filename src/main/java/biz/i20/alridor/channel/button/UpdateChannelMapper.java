package biz.i20.alridor.channel.button;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.m_2;

/**
 * Parses an already unwrapped payload into a wrapped "channel" entity.
 */
final class UpdateChannelMapper<T, R> implements g.d.h0.g_2<m_2, EntityWrapper> {
   public static final UpdateChannelMapper INSTANCE = new UpdateChannelMapper<>();

   @Override
   public final EntityWrapper f(m_2 it) {
      EntityImporter importer = EntityImporter.Companion.getAppInstance();
      Profile profile = EntityImporter.parseEntity$default(importer, "channel", it, false, 4, null);
      return new EntityWrapper(profile);
   }
}
