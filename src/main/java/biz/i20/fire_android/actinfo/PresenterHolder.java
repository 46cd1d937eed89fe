/*
 * Lazily creates and caches one ActInfoPresenter: the first obtainPresenter call builds it from
 * the given vm, and later calls return the cached one without using their vm.
 */
package biz.i20.fire_android.actinfo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterHolder {
    /**
     * Null until the first obtainPresenter or setPresenter call.
     */
    private ActInfoPresenter presenter;

    public ActInfoPresenter getPresenter() {
        return this.presenter;
    }

    public ActInfoPresenter obtainPresenter(final Context context, final ActInfoVm actInfoVm) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(actInfoVm, "initialVm");
        ActInfoPresenter presenter;
        if ((presenter = this.getPresenter()) == null) {
            presenter = new ActInfoPresenter(actInfoVm);
            this.setPresenter(presenter);
        }
        return presenter;
    }

    public void setPresenter(final ActInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
