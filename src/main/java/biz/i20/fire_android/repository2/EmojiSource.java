package biz.i20.fire_android.repository2;

import biz.i20.fire_android.network.response.FiregramInfo;

import io.reactivex.Single;

/**
 * The fire bar of an act: its fire columns, scenes and labels, for the whole act or a time window.
 */
public interface EmojiSource {
    Single<FiregramInfo> getFireBarInfo(int actId);

    Single<FiregramInfo> fetchEmojiPage(int actId, int startSeconds, int endSeconds);
}
