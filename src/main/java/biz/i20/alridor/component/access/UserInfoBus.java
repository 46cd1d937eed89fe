package biz.i20.alridor.component.access;

import app.user.model.UserResponse;

import biz.i20.alridor.api2.ZalveroApiManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Single process-wide holder of a subject relaying user info results to subscribers.
 */
public final class UserInfoBus {

    public static final UserInfoBus INSTANCE;
    private static final PublishSubject<UserResponse> onUserInfoUpdate;

    public final Observable<UserResponse> userInfoUpdates() {
        // hide() keeps outside code from casting back to the subject and pushing values.
        Observable<UserResponse> updates = onUserInfoUpdate.hide();
        return updates;
    }

    /**
     * A PublishSubject does not replay, so subscribers added after the response arrives miss it.
     */
    public final void subscribe() {
        Single<UserResponse> userInfo = ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getUserInfo().map(UserInfoExtractor.INSTANCE);
        UserInfoForwarder forwarder = new UserInfoForwarder(onUserInfoUpdate);
        Consumer onSuccess = new FunctionConsumer(forwarder);
        Consumer onError = new FunctionConsumer(ErrorLogger.INSTANCE);
        // The subscription is not kept, so it cannot be cancelled.
        userInfo.subscribe(onSuccess, onError);
    }


    private UserInfoBus() {
    }

    static {
        INSTANCE = new UserInfoBus();
        onUserInfoUpdate = PublishSubject.create();
    }
}
