package biz.i20.alridor.action.json;

import biz.i20.alridor.api.dto.config.ZalveroFunction;
import biz.i20.alridor.util.ResourceUtils;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Deserializes each object with the shared GSON into the given class; the result is cast to
 * ZalveroFunction, so clazz must produce one.
 */
final class ComponentClassMapper extends Lambda<ZalveroFunction> implements Function1<JsonObject, ZalveroFunction> {
   final Class clazz;

   ComponentClassMapper(Class clazz) {
      super(1);
      this.clazz = clazz;
   }

   @Override
   public final ZalveroFunction invoke(JsonObject it) {
      return (ZalveroFunction)ResourceUtils.GSON.fromJson(it, this.clazz);
   }
}
