package biz.i20.alridor.channel.button;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.m_2;

/**
 * Turns the create response into a wrapped "channel" entity by parsing its data payload.
 */
final class CreateChannelMapper<T, R> implements g.d.h0.g_2<EntityResponse<m_2>, EntityWrapper> {
   public static final CreateChannelMapper INSTANCE = new CreateChannelMapper<>();

   @Override
   public final EntityWrapper f(EntityResponse<m_2> it) {
      EntityImporter importer = EntityImporter.Companion.getAppInstance();
      // Unlike the update path, the data field is read here directly rather than through a
      // separate mapping step.
      Profile profile = EntityImporter.parseEntity$default(importer, "channel", it.getData(), false, 4, null);
      return new EntityWrapper(profile);
   }
}
