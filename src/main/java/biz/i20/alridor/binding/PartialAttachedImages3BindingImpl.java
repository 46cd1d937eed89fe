/*
 * Binds a ConstraintLayout that holds five image views, mapped by id into slots 1 to 5 of a
 * six-slot array with the layout in slot 0, to the parent's root field. A dirty bit field, set at
 * construction and by invalidateAll, is the only state. executeBindings reads and resets it under
 * the lock, and hasPendingBindings checks it. setVariable accepts the item variable only, and
 * onFieldChange never reports a change because no fields are observed.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.chat.channel.AttachedImagesView;

public class PartialAttachedImages3BindingImpl extends PartialAttachedImages3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The five images are found by id into slots 1 to 5, leaving slot 0 for the tagged
        // ConstraintLayout.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.image1, 1);
        viewIds.put(ViewIds.image2, 2);
        viewIds.put(ViewIds.image3, 3);
        viewIds.put(ViewIds.image4, 4);
        viewIds.put(ViewIds.image5, 5);
    }
    /**
     * All bits set at first, so the binding reads as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    public PartialAttachedImages3BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: the ConstraintLayout plus the five images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private PartialAttachedImages3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the layout's binding tag once mapping is done; setRootTag then ties this binding
        // to the view it was built from.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; assignment drops earlier bits before a pass is
            // scheduled.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because there are no observed fields, so every id falls through
        // to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false to the caller.
        if (BR.item == variableId) {
            setImages((AttachedImagesView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet; }

    public void setImages(@Nullable AttachedImagesView Images) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under one lock, so a concurrent invalidateAll either
            // lands before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
