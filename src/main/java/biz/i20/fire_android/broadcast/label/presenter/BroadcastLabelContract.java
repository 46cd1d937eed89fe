/*
 * Declares the label presenter's streams (emoji names, likes count, new labels, authorization) and
 * its resume and reset-to-online commands.
 */
package biz.i20.fire_android.broadcast.label.presenter;

import io.reactivex.Observable;

import kotlin.Unit;

public interface BroadcastLabelContract {
    Observable<String> observeEmojiName();

    Observable<Integer> observeLikesCount();

    Observable<Unit> observeNewLabel();

    void onResume();

    void resetToOnline();

    Observable<Boolean> observeAuthorized();
}
