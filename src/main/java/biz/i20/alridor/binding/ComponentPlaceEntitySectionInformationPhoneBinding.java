/*
 * Concrete binding for the phone part of a place information section. mapBindings fills three
 * slots, the root ConstraintLayout, the phone text at slot 1 and the phone description at slot 2,
 * and the constructor passes both texts to PhoneDescriptionBinding. Here the full-rebind bit is
 * 0x1: invalidateAll sets it, and executeBindings reads it before working on the start drawable of
 * phoneView with ic_phone and a tint of 0.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ViewStyles;

public class ComponentPlaceEntitySectionInformationPhoneBinding extends PhoneDescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only phone_description is found by id; slot 0, the root, and slot 1, the phone view,
        // have no id entry.
        sViewsWithIds.put(ViewIds.phone_description, 2);
    }
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout root;

    public ComponentPlaceEntitySectionInformationPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3,
                        sIncludes, sViewsWithIds));
    }

    private ComponentPlaceEntitySectionInformationPhoneBinding(DataBindingComponent bindingComponent, View root,
                                                               Object[] bindings) {
        // PhoneDescriptionBinding takes the description and then the phone, so slot 2 goes first
        // and slot 1 second.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.phoneView.setTag(null);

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
            // Bit 0x1 is the full-rebind mark in this binding, and executeBindings tests the same
            // bit, so changing one means changing the other.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears under the lock, so a later invalidateAll leaves its bit for a new
        // pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ViewStyles.ViewDecorator viewModelIsACodeChallenge = null;

        // Example: after the constructor the snapshot is 0x1 and the check passes; a pass without
        // invalidation sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {

            {
                viewModelIsACodeChallenge.setStartDrawableTint(phoneView, AppCompatResources.getDrawable(phoneView.getContext(), DrawableIds.ic_phone), 0);
            }
        }
    }
}
