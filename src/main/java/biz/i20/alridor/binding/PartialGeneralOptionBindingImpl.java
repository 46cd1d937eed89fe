/*
 * Concrete binding for the general option row that only locates views and holds no variables. The
 * static id table puts the title, value and arrow views in slots 1 to 3 of the four mapped views;
 * slot 0 is the root CardView, and the constructor hands the views to the base class. The dirty
 * bits exist only so that hasPendingBindings and invalidateAll follow the usual binding contract.
 * executeBindings just clears them and writes nothing to the views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class PartialGeneralOptionBindingImpl extends PartialGeneralOptionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // views
    private final CardView mCardView;

    // variables
    // holder for activated flags
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.value, 2);
        sViewsWithIds.put(ViewIds.arrow, 3);
    }

    public PartialGeneralOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialGeneralOptionBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Slot 3, the arrow, goes in as the icon argument, and slots 1 and 2 become title and
        // value.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        // initialize final views and clear their tags
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);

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
            mDirtyFlags = 1L;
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
        // Every variable id is reported as handled, and no value is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
