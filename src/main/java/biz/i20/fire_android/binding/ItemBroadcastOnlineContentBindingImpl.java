/*
 * Binds a broadcast item layout to a BroadcastOnlineFragment and passes that fragment on to an
 * included controls binding. The constructor maps six view slots from the root and stores them
 * through the base class: slot 2 is the included layout, and slots 3 to 5 are wrapper views found
 * by id. It then registers the included binding and schedules a first full bind. Dirty value 1
 * marks a data change reported by the included binding, 2 a new view model and 4 a full
 * invalidate. executeBindings takes these values and clears them under the lock, then hands the
 * fragment to the controls binding and flushes that binding.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public class ItemBroadcastOnlineContentBindingImpl extends VideoPlayerBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work before the first
     * executeBindings has run.
     */
    private long dirtyFlags = -1L;

    static {
        includes.setIncludes(1, new String[]{"view_player_controls_broadcast"}, new int[]{2}, new int[]{LayoutIds.view_player_controls_broadcast});
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.video_view_and_gap_wrapper, 3);
        viewIds.put(ViewIds.video_view_wrapper, 4);
        viewIds.put(ViewIds.gap_wrapper, 5);
    }

    public ItemBroadcastOnlineContentBindingImpl(@NonNull DataBindingComponent bindingComponIds, @NonNull View root) {
        this(bindingComponIds, root, ViewDataBinding.mapBindings(bindingComponIds, root, 6, includes, viewIds));
    }
    private ItemBroadcastOnlineContentBindingImpl(DataBindingComponent bindingComponIds, View root, Object[] objects) {
        // One local field is declared; onFieldChange treats its id 0 as the included controls
        // binding.
        super(bindingComponIds, root, 1
                , (TopButtonsBinding) objects[2]
                , (FrameLayout) objects[5]
                , (ConstraintLayout) objects[3]
                , (FrameLayout) objects[4]
                , (ConstraintLayout) objects[0]
                , (FrameLayout) objects[4]
        );
        // Registers the included binding as contained in this one, so its rebinds go through this
        // binding.
        setContainedBinding(broadcastControls);
        ((View) objects[0]).setTag(null);
        ((View) objects[1]).setTag(null);
        // Stores this binding as the root view's tag so it can be found again from the view.
        setRootTag(root);
        // Sets value 4, so the first executeBindings hands the view model to the controls even
        // while it is still null.
        invalidateAll();
    }

    /**
     * Only a BR.data change marks value 1; any other id returns false and is not treated as
     * handled. Value 1 is outside mask 6, so this change only leads to the included binding being
     * flushed again.
     */
    private boolean onBroadcastControlsChanged(TopButtonsBinding button, int id){
        if(id == BR.data){
            synchronized (this){
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * There is pending work if this binding's own flags are nonzero or the included binding still
     * has bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if(broadcastControls.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops any earlier bits; value 4 is enough because
            // mask 6 in executeBindings includes it.
            dirtyFlags = 4L;
        }
        // The included binding is invalidated too, so a full rebind here also refreshes the
        // controls.
        broadcastControls.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int variableId) {
        if (localFieldId == 0) {
            return onBroadcastControlsChanged((TopButtonsBinding) object, variableId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BroadcastOnlineFragment) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BroadcastOnlineFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Value 2 marks a new view model, and that value falls inside executeBindings' mask 6.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BroadcastOnlineFragment viewModel = this.viewModel;
        // Mask 6 is 2 or 4, meaning a new view model or a full invalidate. For example, flags of 2
        // after setViewModel give 2 & 6 = 2 and setItem runs, while flags of 1 from a data change
        // give 1 & 6 = 0 and it is skipped.
        if ((dirtyFlags & 6L) != 0L) {
            this.broadcastControls.setItem(viewModel);
        }
        // Runs whatever the flags are, so pending changes inside the included binding are always
        // flushed in the same pass.
        ViewDataBinding.executeBindingsOn(broadcastControls);
    }
}
