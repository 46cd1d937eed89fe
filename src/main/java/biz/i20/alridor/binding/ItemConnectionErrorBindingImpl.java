/*
 * Holds the views of a connection error item (a root LinearLayout, a message text, an icon and a
 * refresh text view) without binding any data. It declares no variables: setVariable returns true
 * for any id, and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class ItemConnectionErrorBindingImpl extends ItemConnectionErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final LinearLayout root;

    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.no_connect_message, 1);
        VIEWS_WITH_IDS.put(ViewIds.no_connect_icon, 2);
        // The message, icon and refresh views fill slots 1 to 3, which are cast in the super call.
        // The count 4 passed to mapBindings covers these three plus the root at slot 0.
        VIEWS_WITH_IDS.put(ViewIds.refresh, 3);
    }

    public ItemConnectionErrorBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemConnectionErrorBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll below sets the flags to 1.
        this.dirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        // The root LinearLayout is kept in a field of its own because the superclass constructor
        // does not take it; its tag is cleared like the other views.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here the full-rebind bit is 1, because no variable needs a bit of its own.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is reported as set, and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false afterward.
            this.dirtyFlags = 0;
        }
    }
}
