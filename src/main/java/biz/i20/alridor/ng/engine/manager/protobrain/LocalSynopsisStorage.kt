/*
 * Keeps a PrefStorage object as one Gson-serialized Kotpref preference whose Video list is written
 * under the JSON key localSynopses.
 */
package biz.i20.alridor.ng.engine.manager.protobrain

import biz.i20.alridor.video.model.Video
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.GsonPref
import io.reactivex.subjects.BehaviorSubject

class LocalSynopsisStorage: KotprefModel() {

    /**
     * An empty PrefStorage is returned while nothing is saved; the null key leaves naming to
     * Kotpref.
     */
    private var prefStorage: PrefStorage by GsonPref<PrefStorage>(
        object : TypeToken<PrefStorage>() {}.type,
        PrefStorage(),
        null,
        commitAllPropertiesByDefault
    )

    class PrefStorage {
        @SerializedName("localSynopses")
        private var synopses = mutableListOf<Video>()
    }

    init {
        BehaviorSubject.createDefault(Unit)
    }

}
