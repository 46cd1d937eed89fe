/*
 * Binds a preview row: a label whose text follows the view model's title observable, plus an image
 * and a guideline that are only looked up. setViewModel stores the holder and marks a bit,
 * onFieldChange routes title changes from observable slot 0 to a bit, and executeBindings takes a
 * snapshot of the bits, re-registers the title observable and copies its current string into the
 * label. Each path ends in requestRebind, so the label changes in a later executeBindings pass,
 * not inside the setter.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.synopsis.viewholder.SynopsisImageViewHolder;
import biz.i20.alridor.observable.ObservableString;

public class PreviewItemBinding extends GuidelineImageBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.preview, 2);
        sViewsWithIds.put(ViewIds.image_right_constraint, 3);
    }

    private final ConstraintLayout mRootLayout;

    // bit 0: title text, bit 1: view model, bit 2: invalidate all
    private long mDirtyFlags = -1;

    public PreviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout at 0 and the label at 1 are found by their layout tags,
        // since neither has an id entry; the preview and the guideline at 2 and 3 are found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDES, sViewsWithIds));
    }

    private PreviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Guideline) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItemText(ObservableString observableString, int fieldId) {
        // Only a whole-object change notification marks the title dirty; any other field id
        // returns false and schedules no pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemText((ObservableString) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisImageViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SynopsisImageViewHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelItemTextValue = null;
        boolean viewModelJavaLangObjectNull = false;
        SynopsisImageViewHolder viewModel = this.viewModel;
        ObservableString viewModelItemText = null;


        // Mask 0x7 covers all three bits, so a title change (flags 1), a new holder (2) or a full
        // invalidation (4) each cause the title to be read again.
        if ((dirtyFlags & 0x7L) != 0) {


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelItemText = viewModel.getTitleObservable();
            }
            // Registering slot 0 moves the listener from any previous title observable to the
            // current one; with a null holder it registers null, and the label is then set to
            // null.
            updateRegistration(0, viewModelItemText);




            if (viewModelItemText != null) {

                viewModelItemTextValue = viewModelItemText.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelItemTextValue);
        }
    }
}
