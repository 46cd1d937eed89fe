/*
 * Binds an error or empty-state item: a ConstraintLayout root with an icon, a title, a message and
 * a refresh Button, all handed to ButtonOnlyBinding. The item variable is accepted as an
 * ErrorEmptyItem but sets nothing on the views, so each rebind only clears the dirty flag. The
 * refresh button gets no listener here.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.state.ErrorEmptyItem;

/**
 * The type No connect binding 2.
 */
public class ItemErrorEmptyBindingImpl extends ButtonOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as dirty even before the constructor's invalidateAll sets
     * it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.no_connect_icon, 1);
        sViewsWithIds.put(ViewIds.no_connect_title, 2);
        sViewsWithIds.put(ViewIds.no_connect_message, 3);
        // Slots 1 to 4 of the five-slot mapBindings array receive the icon, title, message and
        // refresh views; slot 0 is the root.
        sViewsWithIds.put(ViewIds.refresh, 4);
    }

    /**
     * Instantiates a new No connect binding 2.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public ItemErrorEmptyBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemErrorEmptyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 3 (message) is
        // passed before slot 2 (title).
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2], (Button) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object image) {
        // Only BR.item is claimed. A non-null value must be an ErrorEmptyItem or the cast throws,
        // and any other id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setNoConnectData((ErrorEmptyItem) image);
        } else
            variableSet = false;
        return variableSet;
    }

    /**
     * Sets no connect data.
     *
     * @param NoConnectData the Empty holder data
     */
    public void setNoConnectData(ErrorEmptyItem NoConnectData) {
        // the layout does not bind this variable
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
