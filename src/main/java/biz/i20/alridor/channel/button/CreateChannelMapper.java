/*
 * Converts a channel-creation response into an EntityWrapper by importing its JSON data as a
 * "channel" entity through the app-wide EntityImporter.
 */
package biz.i20.alridor.channel.button;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

final class CreateChannelMapper<T, R> implements io.reactivex.functions.Function<EntityResponse<JsonObject>, EntityWrapper> {
   /**
    * Holds no state, so one shared instance serves every create call.
    */
   public static final CreateChannelMapper INSTANCE = new CreateChannelMapper<>();

   @Override
   public final EntityWrapper apply(EntityResponse<JsonObject> it) {
      EntityImporter importer = EntityImporter.Companion.getAppInstance();
      Profile profile = EntityImporter.importEntity(importer, "channel", it.getData(), false, 4, null);
      return new EntityWrapper(profile);
   }
}
