/*
 * Binds the orientation flag of an EditorialSynopsisInfoFragment to the background of a
 * RelativeLayout: black when the flag is true, transparent otherwise. setViewModel and the
 * observable's change callback only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits, re-reads the flag and repaints. The flag observable is registered as
 * local field 0, so its changes return through onFieldChange. The seek bar, list and constraint
 * view are only handed to the base class.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.EditorialSynopsisInfoFragment;

public class ListSeekBarBinding extends SeekBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 2 to 4 of the array that mapBindings fills; slots 0 (root) and 1
        // (rootLayout) are not listed here.
        sViewsWithIds.put(ViewIds.list, 2);
        sViewsWithIds.put(ViewIds.dummy_seek_bar, 3);
        sViewsWithIds.put(ViewIds.list_constraint, 4);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // Dirty Notifiers: 0x1 orientation helper, 0x2 view model, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private EditorialSynopsisInfoFragment mViewModel;

    public ListSeekBarBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListSeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the single observable registered in executeBindings.
        super(bindingComponent, root, 1
            , (SeekBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (View) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Clears the tags that mapBindings used to find the root and rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass sets the background even before a model arrives; with no model it comes
        // out transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with just 0x4, which still falls inside the 0x7 mask and
                // forces a full repaint.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((EditorialSynopsisInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EditorialSynopsisInfoFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the orientation observable from the new model and
            // move the registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 exists; any other id returns false.
            case 0 :
                return onChangeListViewModel((biz.i20.alridor.observable.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModel(biz.i20.alridor.observable.ObservableBoolean ListViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1; other property ids are ignored and
        // return false.
        if (fieldId == BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are zeroed under the lock, a change that arrives during this pass
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditorialSynopsisInfoFragment viewModel = mViewModel;
        ObservableBoolean orientationHelper = null;
        int rootLayoutBackgroundColor = 0;
        long bindingDirtyFlags = dirtyFlags & 0x7L;

        if (bindingDirtyFlags != 0) {

                if (viewModel != null) {
                    // read viewModel.orientationHelper
                    orientationHelper = viewModel.getOrientationHelper();
                }
                // The registration follows the current model, and a null observable drops it.
                updateRegistration(0, orientationHelper);

                boolean viewModelOrientationHelperGet = false;
                if (orientationHelper != null) {
                    // read viewModel.orientationHelper.get()
                    viewModelOrientationHelperGet = orientationHelper.get();
                }
            if (bindingDirtyFlags != 0) {
                if(viewModelOrientationHelperGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.orientationHelper.get() ? @android:color/black : @android:color/transparent
                rootLayoutBackgroundColor = getColorFromResource(rootLayout, viewModelOrientationHelperGet ? android.R.color.black : android.R.color.transparent);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three dirty bits repaints; the color int is wrapped in a ColorDrawable
            // before it is applied.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
        }
    }
}
