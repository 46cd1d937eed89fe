/*
 * A Kotlin function reference bound to a BroadcastOnlineFragment. invoke casts its argument to
 * FiregramInfo and passes it to that fragment's setFiregramInfo, then returns Unit.
 * PlayerPresenter applies it to each video-state value on the main thread.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.network.response.FiregramInfo;

import kotlin.Unit;

final class SetFiregramInfoFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    SetFiregramInfoFunction(BroadcastOnlineFragment view) {
        super(1, view, BroadcastOnlineFragment.class, "setFiregramInfo", "setFiregramInfo(Lbiz/i20/fire_android/network/response/FiregramInfo;)V", 0);
    }

    public final void applyInfo(FiregramInfo firegramInfo) {
        ((BroadcastOnlineFragment) this.receiver)
                .setFiregramInfo(firegramInfo);
    }

    @Override
    public Object invoke(Object info) {
        this.applyInfo((FiregramInfo) info);
        return Unit.INSTANCE;
    }
}
