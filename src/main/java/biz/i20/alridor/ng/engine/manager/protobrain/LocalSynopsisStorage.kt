package biz.i20.alridor.ng.engine.manager.protobrain

import biz.i20.alridor.video.model.Video
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import f.d.a.d_2
import f.d.a.j.b

class LocalSynopsisStorage: d_2() {

    /**
     * Stored preferences are read and written through this delegate, with an empty PrefStorage as
     * the starting value.
     */
    private var prefStorage: PrefStorage by b<PrefStorage>(
        object : TypeToken<PrefStorage>() {}.type,
        PrefStorage(),
        null,
        h()
    )

    class PrefStorage {
        // The serialized key stays "localSynopses" even though the field name differs, so stored
        // data keeps loading.
        @SerializedName("localSynopses")
        private var synopses = mutableListOf<Video>()
    }

    init {
        g.d.o0.a.s1(Unit)
    }

}
