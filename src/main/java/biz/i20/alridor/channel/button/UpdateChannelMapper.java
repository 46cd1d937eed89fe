/*
 * Turns the bare JSON data of an update response into an EntityWrapper by importing it as a
 * "channel" entity through the app-wide EntityImporter; it expects the payload already unwrapped.
 */
package biz.i20.alridor.channel.button;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;

final class UpdateChannelMapper<T, R> implements io.reactivex.functions.Function<JsonObject, EntityWrapper> {
   public static final UpdateChannelMapper INSTANCE = new UpdateChannelMapper<>();

   @Override
   public final EntityWrapper apply(JsonObject it) {
      EntityImporter importer = EntityImporter.Companion.getAppInstance();
      Profile profile = EntityImporter.importEntity(importer, "channel", it, false, 4, null);
      return new EntityWrapper(profile);
   }
}
