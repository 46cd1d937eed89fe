/*
 * Binds an item row to an EmptyState model and makes a click on its thumbnail call the model's
 * retry. setModel only stores the model and marks bit 1. The click handler reads the model when
 * the click happens, so executeBindings only has to attach the listener, which it does on the
 * full-rebind bit 2.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.quizstate.view.EmptyState;

public class VoteMessageBinding extends SimpleItemBinding implements PositionClickListener.Callback {

    // Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 of the three mapBindings slots is filled by looking up this view id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.component_vote_message, 2);
    }

    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, so the binding reports pending work until the first bind pass.
     */
    private long dirtyFlags = -1L;

    public VoteMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VoteMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[1]);
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Event id 1 is the only one created, and onItemClick does not check the id.
        this.clickListener = new PositionClickListener(this, 1);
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
            // Replaces the initial all-ones value with bit 2, the only bit executeBindings acts
            // on.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int eventId, View view) {
        boolean modelJava_null_1 = this.mModel != null;
        // A click before any model is set does nothing.
        if (modelJava_null_1) {
            this.mModel.retry();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setModel((EmptyState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(EmptyState model) {
        this.mModel = model;
        synchronized (this) {
            // No mask checks bit 1, since the model is read only at click time; the rebind still
            // runs and clears it.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during the bind
        // leaves fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.thumbnail.setOnClickListener(this.clickListener);
        }
    }
}
