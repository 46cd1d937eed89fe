/*
 * Declares what the act screen exposes: streams of act info, share link and auth need, a trigger
 * that refreshes the auth need, and a one-shot sample list load.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.network.response.FullActInfo;
import player.core.VideoItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface VideoActContract {

  Observable<Result<FullActInfo>> observeActInfo();

  Observable<Result<ShareUrlResponse>> observeShareUrl();

  Observable<Boolean> observeNeedAuth();

  void updateNeedAuth();

  Single<List<VideoItem>> loadVideoSamples(FullActInfo actInfo);
}
