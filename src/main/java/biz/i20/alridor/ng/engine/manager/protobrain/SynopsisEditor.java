/*
 * Edit operations on synopses addressed by uuid. Creation returns the new synopsis's uuid,
 * deletion reports its outcome as a Result, and editing yields the video from the edit response.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Video;
import biz.i20.fire_android.rx.Result;

import io.reactivex.Single;

import kotlin.Unit;

public interface SynopsisEditor {
    Single<Result<Unit>> deleteSynopsis(String synopsisUuid);

    Single<String> createSynopsis(int videoId, long start, long end, String description);

    Single<Video> editSynopsis(String synopsisUuid, String description);
}
