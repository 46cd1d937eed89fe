package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.common.result.Response;
import biz.i20.fire_android.common.share.ShareUrlResponse;
import biz.i20.fire_android.network.response.FullActInfo;
import player.core.VideoItem;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Act info and share url arrive wrapped in Response, so load errors come as values instead of
 * ending the stream.
 */
public interface VideoActContract {

  Observable<Response<FullActInfo>> observeActInfo();

  Observable<Response<ShareUrlResponse>> observeShareUrl();

  Observable<Boolean> observeNeedAuth();

  void updateNeedAuth();

  Single<List<VideoItem>> loadVideoSamples(FullActInfo actInfo);
}
