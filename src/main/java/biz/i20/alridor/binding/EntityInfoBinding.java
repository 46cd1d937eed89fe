/*
 * Binds a layout made of a card, a relative layout, two text views and an image view, all found by
 * mapBindings, to one item variable. A single dirty-flag field tracks pending work: invalidateAll
 * sets it, hasPendingBindings reports it and executeBindings only clears it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.indoor.IndoorComponent;

public class EntityInfoBinding extends ComponentIndoorSnippetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 of the mapBindings array are filled by looking up these view ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.entity_info, 1);
        sViewsWithIds.put(ViewIds.right_arrow, 2);
        sViewsWithIds.put(ViewIds.name, 3);
        sViewsWithIds.put(ViewIds.info, 4);
    }

    /**
     * Starts with every bit set, so the binding reports pending work; the constructor's
     * invalidateAll then replaces it with the single full-rebind bit 2.
     */
    private long dirtyFlags = -1L;

    public EntityInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for five slots, indices 0 to 4, which the private constructor casts to the view
        // types its superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EntityInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
        this.entityInfoSubstrate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full rebind makes any earlier bits irrelevant.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((IndoorComponent) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(IndoorComponent navigatable) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is what makes hasPendingBindings return false after a bind pass.
            this.dirtyFlags = 0L;
        }
    }
}
