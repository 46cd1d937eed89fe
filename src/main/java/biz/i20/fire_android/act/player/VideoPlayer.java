/*
 * Player-screen contract that extends VideoActContract with two streams: the play/pause state, and
 * the outcome of loading firegram info wrapped in Result.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.broadcast.label2.VideoActContract;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.network.response.FiregramInfo;

import io.reactivex.Observable;

public interface VideoPlayer extends VideoActContract {
    Observable<VideoState> getVideoState();

    Observable<Result<FiregramInfo>> getFiregramInfo();

    public enum VideoState {
        PLAY,
        PAUSE
    }
}
