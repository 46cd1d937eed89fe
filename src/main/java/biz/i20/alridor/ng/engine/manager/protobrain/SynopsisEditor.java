package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Synopsis;
import biz.i20.fire_android.network.response.Response;

import g.d.y;

import kotlin.a0;

public interface SynopsisEditor {
    /**
     * Implementations may resolve the uuid to a remote id first and fail if it is unknown.
     */
    y<Response<a0>> deleteSynopsis(String synopsisUuid);

    y<String> createSynopsis(int videoId, long start, long end, String description);

    y<Synopsis> editSynopsis(String synopsisUuid, String description);
}
