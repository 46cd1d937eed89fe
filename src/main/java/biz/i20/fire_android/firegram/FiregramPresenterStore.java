/*
 * Caches one FiregramPresenter so repeated requests share it. getOrCreatePresenter builds the
 * presenter on first use and stores it. setPresenter can replace or clear it, so that the next
 * request builds a new one.
 */
package biz.i20.fire_android.firegram;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import biz.i20.fire_android.widget.firegram.OnProgressChangedListener;
import biz.i20.fire_android.widget.firegram.OnTouchDownListener;
import biz.i20.fire_android.widget.firegram.OnTouchUpListener;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;

public final class FiregramPresenterStore {
    @Nullable
    private FiregramPresenter presenter;

    @Nullable
    public FiregramPresenter getPresenter() {
        return this.presenter;
    }

    public void setPresenter(@Nullable FiregramPresenter presenter) {
        this.presenter = presenter;
    }

    @NotNull
    public FiregramPresenter getOrCreatePresenter(
        @NotNull Context ctx,
        @NotNull FiregramVm initialVm,
        @NotNull LabelContainer.ClusterClickListener onClusterClickListener,
        @NotNull LabelContainer.LabelClickListener onLabelClickListener,
        @NotNull OnTouchDownListener onFiregramTouchDownListener,
        @NotNull OnTouchUpListener onFiregramTouchUpListener,
        @NotNull OnProgressChangedListener onFiregramProgressChangeListener
    ) {
        FiregramPresenter p = this.getPresenter();
        // Only the first call creates the presenter. Later calls ignore their arguments, so
        // listeners passed then are not wired in.
        if (p == null) {
            FiregramPresenter presenter = new FiregramPresenter(
                initialVm,
                onClusterClickListener,
                onLabelClickListener,
                onFiregramTouchDownListener,
                onFiregramTouchUpListener,
                onFiregramProgressChangeListener
            );
            this.setPresenter(presenter);
            p = presenter;
        }

        return p;
    }
}
