/*
 * Shows a SubtitleItem's title in the root TextView. setModel stores the item, sets dirty bit 1
 * and requests a rebind. executeBindings then takes a snapshot of the flags, reads the title and
 * writes it to the TextView, writing null when no model is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.i20.alridor.contact.SubtitleItem;

public class ContestTitleBinding extends ItemSubtitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final TextView mTitleText;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private SubtitleItem mModel;

    static {
        sViewsWithIds = null;
    }

    public ContestTitleBinding(
            DataBindingComponent bindingComponent, View root) {
        // With no includes and no id-only views, the one-slot array holds only the root TextView
        // in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContestTitleBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange has only a
        // default case.
        super(bindingComponent, root, 0);

        // initialize final views and clear their tags
        this.mTitleText = (TextView) bindings[0];
        this.mTitleText.setTag(null);

        // tag the root view
        setRootTag(root);

        // update
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit. executeBindings tests the mask 0x3, so either
            // this bit or the model bit 1 refreshes the title.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SubtitleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(SubtitleItem model) {
        // The model is stored before the flag is raised, so the rebind it requests reads the new
        // item.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // fields
        String itemTitle = null;
        // state

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // kick up model
        SubtitleItem model = this.mModel;

        // Mask 0x3 covers a new model (bit 1) and a full invalidation (bit 2). For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the title is read and set.
        if ((dirtyFlags & (0x3L)) != 0L) {
            if (model != null) {
                // read model.getTitle()
                itemTitle = model.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & (0x3L)) != 0L) {
            // A null title, whether from a missing model or from getTitle, is passed to the
            // adapter unchanged.
            TextViewBindingAdapter.setText(this.mTitleText, itemTitle);
        }
    }

}
