/*
 * Maps a switcher layout into its views without binding any data to them. The constructor fills
 * three slots: 0 is the root frame, and 1 and 2 are the two switcher text views found by id. It
 * passes the text views to the base class, clears the root's marker tag, tags the root with this
 * binding and requests a bind. dirtyFlags is the only state: it is -1 at creation, 1 after
 * invalidateAll and 0 after executeBindings, and hasPendingBindings is true whenever it is
 * nonzero.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.talretix.fire_android.ViewIds;

public class SwitcherBinding extends SwitcherBaseBinding{

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        viewIds.put(ViewIds.switcherLive, 1);
        viewIds.put(ViewIds.switcherOnline, 2);
    }

    public SwitcherBinding(@NonNull DataBindingComponent bindingComponIds, @NonNull View root) {
        this(bindingComponIds, root, ViewDataBinding.mapBindings(bindingComponIds, root, 3, includes, viewIds));
    }

    private SwitcherBinding(DataBindingComponent bindingComponIds, View root, Object[] objects) {
        // Local field count 0: no fields are observed, which is why onFieldChange always returns
        // false.
        super(bindingComponIds, root, 0
                , (TextView) objects[1]
                , (TextView) objects[2]
        );
        this.rootLayout = (FrameLayout) objects[0];
        // Clears the marker tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is updated here.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

}
