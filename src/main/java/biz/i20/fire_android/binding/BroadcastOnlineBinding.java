/*
 * Binds the online-broadcast screen layout. It wires three included child bindings (header,
 * content switcher and fullscreen) into the base class fields, and shows or hides the inner
 * content container from the view model's boolean observable. Each change source sets its own bit
 * in mDirtyFlags: 0x1 header, 0x2 fullscreen, 0x4 observable, 0x8 switcher, 0x10 view model, 0x20
 * full invalidation. Setters and change callbacks only set bits and request a rebind;
 * executeBindings later reads and clears them, updates this layout, and then runs the children.
 * The fullscreen child receives the same view model, so both layouts follow one observable.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;
import biz.i20.fire_android.observable.BooleanObservable;

public class BroadcastOnlineBinding extends BroadcastOnlineContentBinding  {

    // Views
    private final ConstraintLayout mContentContainer2;

    /**
     * Ten binding slots, 0 to 9, match the array size given to mapBindings; slot 0 is the root
     * ConstraintLayout and slot 1 the inner content container.
     */
    private static final ViewDataBinding.IncludedLayouts VIEW_INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Includes are keyed by the slot of their parent view: the fullscreen layout sits under
        // the root (slot 0) and lands in slot 4, while the content and switcher layouts sit under
        // slot 1 and land in slots 2 and 3.
        VIEW_INCLUDES.setIncludes(0,
                new String[]{"view_broadcast_online_fullscreen"},
                new int[]{4},
                new int[]{LayoutIds.view_broadcast_online_fullscreen});
        VIEW_INCLUDES.setIncludes(1,
                new String[]{
                        "item_broadcast_online_content",
                        "item_broadcast_online_content_switcher"},
                new int[]{2, 3},
                new int[]{LayoutIds.item_broadcast_online_content,
                        LayoutIds.item_broadcast_online_content_switcher});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.list, 5);
        VIEW_ID_MAP.put(ViewIds.content_bottom_anchor, 6);
        VIEW_ID_MAP.put(ViewIds.comment_container, 7);
        VIEW_ID_MAP.put(ViewIds.emojiAnimationContainer, 8);
        VIEW_ID_MAP.put(ViewIds.focusable_overlay, 9);
    }



    // State
    private long mDirtyFlags = -1L;

    public BroadcastOnlineBinding(DataBindingComponent bindingComponent,
                                  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, VIEW_INCLUDES, VIEW_ID_MAP));
    }

    private BroadcastOnlineBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Arguments are picked by slot and stored by the base class by position, not by parameter
        // name; the 4 is the count of local fields, ids 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4,
                (FrameLayout) bindings[7], (VideoPlayerBaseBinding) bindings[2],
                (FrameLayout) bindings[6], (AbsoluteLayout) bindings[8],
                (View) bindings[9], (FullscreenBaseBinding) bindings[4],
                (RecyclerView) bindings[5], (ConstraintLayout) bindings[0],
                (SwitcherBaseBinding) bindings[3]);
        setContainedBinding(this.mHeaderBinding);
        setContainedBinding(this.mFullscreenBinding);
        this.mContentContainer2 = (ConstraintLayout) bindings[1];
        this.mContentContainer2.setTag(null);
        this.mContentContainer.setTag(null);
        setContainedBinding(mSwitcherBinding);
        setRootTag(root);
        // Starts from the full-invalidation bit, so the first pass hands the view model to the
        // fullscreen child and sets the content visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x20, which alone satisfies
            // both masks in executeBindings.
            mDirtyFlags = 0x20L;
        }
        mHeaderBinding.invalidateAll();
        mSwitcherBinding.invalidateAll();
        mFullscreenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit answers true without asking the children; otherwise the children are
            // asked in turn and the first true ends the chain.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        boolean result = false;

        if (!result) {
            result = mHeaderBinding.hasPendingBindings();
        }
        if (!result) {
            result = mSwitcherBinding.hasPendingBindings();
        }
        if (!result) {
            result = mFullscreenBinding.hasPendingBindings();
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // Ids follow registration: 0 header, 1 fullscreen, 2 the boolean observable registered in
        // executeBindings, 3 switcher; an unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((VideoPlayerBaseBinding) object, localFieldId2);
            case 1 :
                return onChangeFullscreen((FullscreenBaseBinding) object, localFieldId2);
            case 2 :
                return onChangeContent((BooleanObservable) object, localFieldId2);
            case 3 :
                return onChangeSwitcher((SwitcherBaseBinding) object, localFieldId2);
        }
        return false;
    }

    private boolean onChangeHeader(VideoPlayerBaseBinding Header, int localFieldId) {
        // Only BR._all sets a bit; a single property id returns false, so no rebind follows. The
        // three handlers below use bits 0x2, 0x4 and 0x8 the same way.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullscreen(FullscreenBaseBinding Fullscreen, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(BooleanObservable Content, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitcher(SwitcherBaseBinding Switcher, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a change that arrives mid-pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // view model
        final BroadcastOnlineFragment viewModel = this.mViewModel;
        ObservableBoolean viewModelFullscreen = null;
        boolean viewModelFullscreenNot = false;
        // dirty flag
        final long viewModelDirtyFlag = dirtyFlags & 0x34L;

        if (viewModelDirtyFlag != 0) {
            if (viewModel != null) {
                viewModelFullscreen = viewModel.getBooleanObservable();
            }
            // Ties local field 2 to the current observable; passing null drops the old
            // registration, so a replaced view model stops driving this layout.
            updateRegistration(2, viewModelFullscreen);
            // With no view model or no observable the value stays false and the inversion below
            // turns it into true, so the content container is shown.
            if (viewModelFullscreen != null) {
                viewModelFullscreenNot = viewModelFullscreen.get();
            }
            // the content is shown only outside fullscreen
            viewModelFullscreenNot ^= true;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.mFullscreenBinding.setViewModel(viewModel);
        }
        if (viewModelDirtyFlag != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.mContentContainer2, viewModelFullscreenNot);
        }
        executeBindingsOn(this.mHeaderBinding);
        executeBindingsOn(this.mSwitcherBinding);
        executeBindingsOn(this.mFullscreenBinding);
    }

}
