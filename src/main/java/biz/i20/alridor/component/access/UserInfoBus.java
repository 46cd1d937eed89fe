/*
 * Shares the user-info answer between the screen that requests it and the tabs that read it.
 * subscribe() fetches from the API, unwraps the response body and pushes it into a subject, while
 * failures are only logged. Readers take userInfoUpdates(), which is connected from class loading
 * onward.
 */
package biz.i20.alridor.component.access;

import app.user.model.UserResponse;

import biz.i20.alridor.api2.ZalveroApiManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class UserInfoBus {

    public static final UserInfoBus INSTANCE;
    private static final PublishSubject<UserResponse> onUserInfoUpdate;
    private static final Observable<UserResponse> latestUserInfo;

    public final Observable<UserResponse> userInfoUpdates() {
        // The latest answer is replayed: the tabs start listening after the request that the screen sent on its construction.
        Observable<UserResponse> updates = latestUserInfo;
        return updates;
    }

    public final void subscribe() {
        Single<UserResponse> userInfo = ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getUserInfo().map(UserInfoExtractor.INSTANCE);
        UserInfoForwarder forwarder = new UserInfoForwarder(onUserInfoUpdate);
        Consumer onSuccess = new FunctionConsumer(forwarder);
        Consumer onError = new FunctionConsumer(ErrorLogger.INSTANCE);
        userInfo.subscribe(onSuccess, onError);
    }


    private UserInfoBus() {
    }

    static {
        INSTANCE = new UserInfoBus();
        onUserInfoUpdate = PublishSubject.create();
        // autoConnect(0) connects at once without waiting for an observer, and replay(1) keeps one
        // item: if two answers arrive before anyone listens, a new observer receives only the
        // second.
        latestUserInfo = onUserInfoUpdate.replay(1).autoConnect(0);
    }
}
