/*
 * Hands out one shared ActInfoPresenter through a PresenterHolder: the first request creates it
 * with the given vm or an empty one, later requests return that same presenter, and presenter()
 * returns it without creating one.
 */
package biz.i20.fire_android.actinfo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ActInfoProvider {
    private final PresenterHolder holder = new PresenterHolder();

    public final ActInfoPresenter obtainPresenter(final Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        return createPresenter(context, ActInfoVm.Companion.empty());
    }

    public ActInfoPresenter createPresenter(final Context context, final ActInfoVm actInfoVm) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(actInfoVm, "initialVm");
        return this.holder.obtainPresenter(context, actInfoVm);
    }

    public ActInfoPresenter presenter() {
        return this.holder.getPresenter();
    }
}
