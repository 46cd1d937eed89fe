/*
 * Binds the fullscreen part of the online-broadcast screen. The outer wrapper is shown or hidden
 * straight from the view model's boolean observable, the opposite of the inverted value
 * BroadcastOnlineBinding uses for its content container. The same view model is forwarded to the
 * included player-controls binding. Dirty bits are 0x1 controls, 0x2 observable, 0x4 view model
 * and 0x8 full invalidation; setters and callbacks only set bits, and executeBindings consumes
 * them and then runs the controls child.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;
import biz.i20.fire_android.observable.BooleanObservable;

public class BroadcastOnlineFullscreenBinding extends FullscreenBaseBinding {

    // Views
    private final FrameLayout mFullscreenWrapper;

    /**
     * Five slots: 0 is the wrapper FrameLayout, 1 is the fullscreen container that hosts the
     * controls include in slot 2, and 3 and 4 are found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES.setIncludes(1,
                new String[]{"view_broadcast_online_fullscreen_controls"},
                new int[]{2},
                new int[]{LayoutIds.view_broadcast_online_fullscreen_controls});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.video_view_wrapper, 3);
        VIEW_ID_MAP.put(ViewIds.fullscreen_gap_wrapper, 4);
    }




    // State
    private long mDirtyFlags = -1L;

    public BroadcastOnlineFullscreenBinding(DataBindingComponent bindingComponent,
                                        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private BroadcastOnlineFullscreenBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // By position, slot 4 (the gap wrapper) goes into fullscreenGapWrapper and slot 3 (the
        // video wrapper) into videoViewWrapper; the two local fields are 0 controls and 1 the
        // observable.
        super(bindingComponent, root, 2,
                (PlayerControlsBaseBinding) bindings[2], (FrameLayout) bindings[4],
                (ConstraintLayout) bindings[1], (FrameLayout) bindings[3]);
        setContainedBinding(this.mControlsBinding);
        this.mFullscreenWrapper = (FrameLayout) bindings[0];
        this.mFullscreenWrapper.setTag(null);
        this.mFullscreenContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone matches both masks in executeBindings, so a full invalidation re-reads
            // the observable and re-sends the view model.
            mDirtyFlags = 0x8L;
        }
        mControlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        boolean result = false;

        if (!result) {
            result = mControlsBinding.hasPendingBindings();
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        switch (localFieldId) {
            case 0 :
                return onChangeControls((PlayerControlsBaseBinding) object, localFieldId2);
            case 1 :
                return onChangeViewModel((BooleanObservable) object, localFieldId2);
        }
        return false;
    }

    private boolean onChangeControls(PlayerControlsBaseBinding Controls, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BooleanObservable ViewModel, int localFieldId) {
        // Fires for the boolean observable registered as local field 1; only BR._all sets bit 0x2.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BroadcastOnlineFragment) value);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BroadcastOnlineFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read the observable and give this view model to the
            // controls child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // view model
        final BroadcastOnlineFragment viewModel = this.mViewModel;
        boolean viewModelFullscreenGet = false;
        ObservableBoolean viewModelFullscreen = null;
        // dirty flag
        final long viewModelDirtyFlag = dirtyFlags & 0xeL;

        if (viewModelDirtyFlag != 0) {
            if (viewModel != null) {
                viewModelFullscreen = viewModel.getBooleanObservable();
            }
            // Ties local field 1 to the current observable, and null unregisters it; without a
            // view model or observable the flag stays false.
            updateRegistration(1, viewModelFullscreen);
            if (viewModelFullscreen != null) {
                viewModelFullscreenGet = viewModelFullscreen.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.mControlsBinding.setViewModel(viewModel);
        }
        if (viewModelDirtyFlag != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.mFullscreenWrapper, viewModelFullscreenGet);
        }
        // The controls child runs its pending bindings last, after it may have received a new view
        // model above.
        executeBindingsOn(mControlsBinding);
    }

}
