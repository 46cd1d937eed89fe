/*
 * Adds player-screen operations to the act contract: player visibility, URL display, error hiding
 * and a one-shot video state read.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.network.response.FiregramInfo;

import io.reactivex.Single;

public interface VideoActView extends VideoActContract {

  Single<FiregramInfo> observeVideoState();

  void showPlayer();

  void hidePlayer();

  void showVideoUrl(String url);

  void hideError();
}
