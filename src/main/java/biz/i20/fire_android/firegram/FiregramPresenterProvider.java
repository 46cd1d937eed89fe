/*
 * Thin front for a FiregramPresenterStore, which keeps at most one presenter. getPresenter returns
 * that presenter, or null if none has been made. getOrCreatePresenter and createPresenter return
 * the stored presenter or make it with the given initial view model and listeners.
 */
package biz.i20.fire_android.firegram;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import biz.i20.fire_android.widget.firegram.OnProgressChangedListener;
import biz.i20.fire_android.widget.firegram.OnTouchDownListener;
import biz.i20.fire_android.widget.firegram.OnTouchUpListener;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;

public final class FiregramPresenterProvider {
    private final FiregramPresenterStore store;

    public FiregramPresenterProvider() {
        this.store = new FiregramPresenterStore();
    }

    /**
     * Null until one of the create methods has run, or after the store's presenter is cleared.
     */
    @Nullable
    public FiregramPresenter getPresenter() {
        return this.store.getPresenter();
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
        // When a presenter already exists it is returned as is, and the initial view model and
        // listeners passed here are not used.
        return this.store.getOrCreatePresenter(
            ctx,
            initialVm,
            onClusterClickListener,
            onLabelClickListener,
            onFiregramTouchDownListener,
            onFiregramTouchUpListener,
            onFiregramProgressChangeListener
        );
    }

    @NotNull
    public final FiregramPresenter
    createPresenter(
        @NotNull Context ctx,
        @NotNull LabelContainer.ClusterClickListener onClusterClickListener,
        @NotNull LabelContainer.LabelClickListener onLabelClickListener,
        @NotNull OnTouchDownListener onFiregramTouchDownListener,
        @NotNull OnTouchUpListener onFiregramTouchUpListener,
        @NotNull OnProgressChangedListener onFiregramProgressChangeListener
    ) {
        // Returns the stored presenter if one exists. Only when none exists does the empty view
        // model from FiregramVm.Companion.empty() become the initial state.
        return this.getOrCreatePresenter(
            ctx,
            FiregramVm.Companion.empty(),
            onClusterClickListener,
            onLabelClickListener,
            onFiregramTouchDownListener,
            onFiregramTouchUpListener,
            onFiregramProgressChangeListener
        );
    }
}
