/*
 * Binds a layout holding a recycler list, a seek bar, a controls bar and a share container to a
 * SynopsisInfoFragment. Setting the view model, a change in its observable orientation state, or
 * invalidateAll each sets a bit in mDirtyFlags. executeBindings then takes and clears those bits,
 * re-registers the orientation observable, and paints the controls bar black when the state is
 * true and transparent otherwise. Clicks on the share container come back through onItemClick,
 * which asks the view model to share the synopsis.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;

public class ComponentSynopsisShowInfoBindingImpl extends biz.i20.alridor.binding.RecyclerLayoutBinding implements biz.i20.alridor.listeners.PositionClickListener.Callback {

    /**
     * There are no included layouts, so mapBindings only needs the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are left out because
        // those three views are located by the tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.list, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.dummy_seek_bar, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.list_constraint, 5);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.save_btn, 6);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.share_icon, 7);
    }
    /**
     * Bit 0x1 means the orientation observable changed, 0x2 means a new view model was set, and
     * 0x4 means a full rebind. 0x8 and 0x10 record which colour branch was taken. Starting at -1
     * sets every bit, so the first pass does all the work.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mClickListener;

    public ComponentSynopsisShowInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, two tagged views and the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentSynopsisShowInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable registration, used for the orientation
        // state in slot 0. The casts follow the slot numbers, so the id table and this argument
        // list must change together.
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags mapBindings used to find these views are cleared once mapping is done.
        this.mRoot.setTag(null);
        this.shareContainer.setTag(null);
        this.controlsLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new biz.i20.alridor.listeners.PositionClickListener(this
                    , 1
                );
        // Sets only the full-rebind bit and schedules the first pass, which attaches
        // mClickListener and paints the controls bar.
        invalidateAll();
    }

    /**
     * Handles local field 0. Only a change reported with BR._all marks bit 0x1 and returns true,
     * which lets the base class schedule a rebind. Any other field id is ignored.
     */
    private boolean onSeekChanged(androidx.databinding.ObservableBoolean seek, int fieldId)
        {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true while any dirty bit, including the initial -1, is still unprocessed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bits 0x1 and 0x2 are dropped because 0x4
                // already makes the next pass redo everything they cover.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Only local field 0, the orientation observable, is registered. Other ids return false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onSeekChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change arriving during binding
            // therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }
        biz.i20.alridor.component.SynopsisInfoFragment viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelOrientation = null;
        int controlsLayoutBackgroundColor = 0;
        boolean viewModelOrientationIsVisible = false;

        // Any of the three change bits means the orientation state may differ, so it is read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.orientationState
                viewModelOrientation = viewModel != null ? viewModel.getOrientationStateValue() : null;

            // Re-registering slot 0 on each pass moves the listener to the current view model's
            // observable. It drops the listener when the view model or its state is null.
            updateRegistration(0, viewModelOrientation);

                // read viewModel.orientationState.get()
                if (viewModelOrientation != null) {
                    // With no view model or no observable, the flag stays false, which gives the
                    // transparent background.
                    viewModelOrientationIsVisible = viewModelOrientation.get();
                }
                if((dirtyFlags & 0x7L)!= 0) {
                    if(viewModelOrientationIsVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read viewModel.orientationState.get() ? @android:color/black : @android:color/transparent
                controlsLayoutBackgroundColor = viewModelOrientationIsVisible ? ViewDataBinding.getColorFromResource(controlsLayout, android.R.color.black) : ViewDataBinding.getColorFromResource(controlsLayout, android.R.color.transparent);
        }
        // The click listener is attached only on a full rebind. A new view model needs no
        // reattachment, because onItemClick reads viewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.shareContainer.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setViewModel with a fragment whose state is true, dirtyFlags is 0x2.
            // The colour block runs and the bar turns black, while the 0x4 listener block is
            // skipped.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.controlsLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(controlsLayoutBackgroundColor));
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        biz.i20.alridor.component.SynopsisInfoFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // With no view model bound, the click is dropped. The position argument is not examined.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.shareSynopsis();
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.component.SynopsisInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable biz.i20.alridor.component.SynopsisInfoFragment viewModel) {
        // Bit 0x2 plus requestRebind makes the next pass re-read the orientation state from the
        // new model and move the registration to it.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
