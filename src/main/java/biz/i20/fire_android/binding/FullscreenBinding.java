/*
 * Binds a PlayerScreenView view model to the fullscreen layout. It hands the model to the included
 * controls binding and shows or hides the inner ConstraintLayout from the model's fullscreen flag.
 * The dirty bits are 0x1 for the controls binding, 0x2 for the flag observable, 0x4 for a new view
 * model and 0x8 for a full invalidate. setViewModel and the observer callbacks set bits and
 * request a rebind, and executeBindings consumes them.
 */
package biz.i20.fire_android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.R;

public class FullscreenBinding extends ScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.FrameLayout mRootLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots: 0 is the outer FrameLayout root, 1 is the ConstraintLayout that includes the
        // controls layout into slot 2, and 3 and 4 hold the two id-mapped wrappers.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"view_act_fullscreen_controls"},
                new int[]{2},
                new int[]{R.layout.view_act_fullscreen_controls});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view_wrapper, 3);
        sViewsWithIds.put(R.id.fullscreen_gap_wrapper, 4);
    }

    public FullscreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable slot count, matching local ids 0 and 1 in onFieldChange.
        super(
                bindingComponent, root, 2,
                (biz.i20.fire_android.binding.AbstractFireBarBinding) bindings[2],
                (android.widget.FrameLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.FrameLayout) bindings[3]
        );
        setContainedBinding(controlsBinding);
        // The outer root is kept only here; the base class exposes the inner ConstraintLayout as
        // rootLayout.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controlsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks in executeBindings, so a full invalidate rebinds both the
            // model and the visibility.
            mDirtyFlags = 0x8L;
        }
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeControlsBinding((biz.i20.fire_android.binding.AbstractFireBarBinding) object, fieldId);
            case 1:
                // Local id 1 is the slot that executeBindings registers for the fullscreen flag.
                return onChangeVideoObservable((biz.i20.fire_android.observable.BooleanObservable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeControlsBinding(biz.i20.fire_android.binding.AbstractFireBarBinding ControlsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideoObservable(biz.i20.fire_android.observable.BooleanObservable VideoObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(biz.i20.fire_android.act.player.PlayerScreenView ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fullscreenActive = false;
        biz.i20.fire_android.act.player.PlayerScreenView ViewModel = mViewModel;
        androidx.databinding.ObservableBoolean videoFlag = null;

        // 0xe is 0x2|0x4|0x8: the flag changed, the model changed, or everything was invalidated.
        // With no model the flag stays null, its slot is left unregistered, and the layout
        // receives false.
        if ((dirtyFlags & 0xeL) != 0) {

            if (ViewModel != null) {
                videoFlag = ViewModel.getFullscreenFlag();
            }

            updateRegistration(1, videoFlag);

            if (videoFlag != null) {
                fullscreenActive = videoFlag.get();
            }
        }
        // 0xc leaves out 0x2, so a flag toggle alone does not send the model to the controls
        // again.
        if ((dirtyFlags & 0xcL) != 0) {

            controlsBinding.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.rootLayout, fullscreenActive);
        }
        // The controls binding runs on every pass, so its own pending changes are flushed.
        executeBindingsOn(controlsBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Handles only BR.viewModel, mapped onto setViewModel.
        if (BR.viewModel == variableId) {
            // A value of the wrong type makes this cast throw ClassCastException.
            setViewModel((biz.i20.fire_android.act.player.PlayerScreenView) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
