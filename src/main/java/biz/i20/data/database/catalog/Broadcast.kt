/*
 * Wraps a broadcast record with fields that are read lazily and then cached. The status and source
 * strings become nested enums through their fromMachineName lookups. The flags column, a JSON
 * array of strings, is parsed with Gson once, and hasFlag then queries the parsed list.
 */
package biz.i20.data.database.catalog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Broadcast(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<Broadcast>(entity, ::Broadcast) {

  val name by lazy { entity.getString("name") }
  val startDate by lazy { entity.getZonedDateTimeOrNull("dateStart") }
  val endDate by lazy { entity.getZonedDateTimeOrNull("dateEnd") }

  val broadcastStatus by lazy { entity.getString("broadcastStatus") }
  val thumbnailUrl by lazy { entity.getString("thumbnailUrl") }
  val state by lazy { BroadcastState.fromMachineName(broadcastStatus) }
  val link by lazy { entity.getString("broadcastLink") }
  val source by lazy { Source.fromMachineName(entity.getString("source")) }
  val isWatchAfterEnd by lazy { entity.getBoolean("watchAfterEnd") }

  val embeddedPlayer by lazy { entity.getString("broadcastEmbeddedPlayer") }

  val flagsJson by lazy { entity.getString("flags") }

  /**
   * Parses flagsJson as a list of strings on first access. Gson returns null for null input, and
   * malformed JSON throws at that point.
   */
  val flags by lazy {
    val typeFlags = object : TypeToken<List<String>>() {}.type
    Gson().fromJson<List<String>>(flagsJson, typeFlags)
  }

  /**
   * A null flag list counts as the flag being absent: null == true is false.
   */
  fun hasFlag(flag: String): Boolean = flags?.contains(flag) == true

  enum class BroadcastState(val machineName: String) {
    FINISHED("finished"),
    IS_LIVE("is_live"),
    PAUSED("paused"),
    PLANNED("planned");

    companion object {
      /**
       * Scans the four states in order. An unknown or null name returns null.
       */
      fun fromMachineName(machineName: String?): BroadcastState? {
        return BroadcastState.values().firstOrNull { it.machineName == machineName }
      }
    }
  }

  enum class Source(val machineName: String) {
    EMBEDDED("embedded_player"),
    COMDI("comdi"),
    ZOOM("zoom"),
    YOUTUBE("youtube");

    companion object {
      /**
       * Works like BroadcastState.fromMachineName, so for example "embedded_player" maps to
       * EMBEDDED.
       */
      fun fromMachineName(machineName: String?): Source? {
        return Source.values().firstOrNull { it.machineName == machineName }
      }
    }
  }
}
