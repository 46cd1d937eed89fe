/*
 * Binds a ConstraintLayout container that holds five image views, mapped by id into slots 1 to 5
 * of a six-slot array with the container in slot 0, and hands them to the parent binding. A dirty
 * bit field, set at construction and by invalidateAll, marks work as pending. executeBindings
 * clears it, and hasPendingBindings reports it under the same lock. The model variable is the only
 * one setVariable accepts, and no observed fields exist, so onFieldChange always returns false.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.chat.channel.AttachedImagesView;

public class PartialAttachedImages2BindingImpl extends ConstraintBinding {
    /**
     * No included layouts in this layout, so nothing is passed for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;

    static {
        // Each image is located by view id and given a fixed slot; slot 0 is left for the
        // container found as the tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image1, 1);
        sViewsWithIds.put(ViewIds.image2, 2);
        sViewsWithIds.put(ViewIds.image3, 3);
        sViewsWithIds.put(ViewIds.image4, 4);
        sViewsWithIds.put(ViewIds.image5, 5);
    }

    public PartialAttachedImages2BindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // Six slots: the container plus five images, matching the highest slot index of 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartialAttachedImages2BindingImpl(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the cast order must match the slot numbers
        // in sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[0]);

        // initialize final views and clear their tags
        this.container.setTag(null);

        // tag the root view
        setRootTag(root);

        // update
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The comparison runs inside the lock, so the flag is read consistently with writes
            // from invalidateAll and executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; assignment drops any earlier bits before requestRebind
            // schedules a pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, every id reaches the default branch and reports no
        // change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.model is the only id accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((AttachedImagesView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(AttachedImagesView model) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass, so hasPendingBindings turns false right after
            // it runs.
            mDirtyFlags = 0L;
        }
    }

}
