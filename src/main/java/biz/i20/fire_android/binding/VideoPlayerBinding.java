/*
 * Binds the video player layout to a PlayerScreenView and forwards that view model to the included
 * video-controls binding; this layout sets no view properties itself. Dirty bits are 0x1 for a
 * controls change, 0x2 for a new view model and 0x4 for a full invalidation. Setters and callbacks
 * only set bits and request a rebind; executeBindings clears them, forwards the view model when
 * needed and then runs the controls child.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.act.player.PlayerScreenView;

public class VideoPlayerBinding extends PlayerLayoutBinding {

    /**
     * Six slots: 0 is the root layout, 1 the container wrapper that hosts the controls include in
     * slot 2, and 3 to 5 are found by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES.setIncludes(1,
                new String[]{"view_player_controls"},
                new int[]{2},
                new int[]{LayoutIds.view_player_controls});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.video_view_and_gap_wrapper, 3);
        VIEW_ID_MAP.put(ViewIds.video_view_wrapper, 4);
        VIEW_ID_MAP.put(ViewIds.gap_wrapper, 5);
    }

    // State
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // One local field, id 0, holds the controls child that onFieldChange handles; the slots
        // map to PlayerLayoutBinding's parameters by position.
        super(bindingComponent, root, 1, (VideoControlsBaseBinding) bindings[2], (FrameLayout) bindings[5], (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[1], (ConstraintLayout) bindings[3], (FrameLayout) bindings[4]);
        setContainedBinding(controlsBinding);
        rootLayout.setTag(null);
        containerWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone satisfies mask 6, so a full invalidation re-sends the current view
            // model to the controls.
            mDirtyFlags = 0x4L;
        }
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return controlsBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        switch (localFieldId) {
            case 0 :
                return onChangeControls((VideoControlsBaseBinding) object, localFieldId2);
        }
        return false;
    }

    private boolean onChangeControls(VideoControlsBaseBinding Controls, int localFieldId) {
        // Only BR._all sets bit 0x1, which lies outside mask 6, so a controls change just re-runs
        // the child's own bindings.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PlayerScreenView) value);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlayerScreenView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is inside mask 6, so the next pass hands this view model to the controls
            // child, even when it is null.
            mDirtyFlags |= 0x2L;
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
        final PlayerScreenView viewModel = this.mViewModel;

        // 6 = 0x2 | 0x4. Example: dirty = 0x1 after a controls change gives 0x1 & 6 = 0, so
        // setViewModel is skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 6L) != 0) {
            this.controlsBinding.setViewModel(viewModel);
        }
        executeBindingsOn(this.controlsBinding);
    }

}
