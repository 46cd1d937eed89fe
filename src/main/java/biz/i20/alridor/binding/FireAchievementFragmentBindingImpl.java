/*
 * Binds an achievement layout. The constructor maps the root RelativeLayout and six id'd child
 * views into a seven-slot array and passes the children to InfoBinding. No view value here comes
 * from data. The dirty flags only record that a rebind is due, and executeBindings clears them
 * without touching any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.achievement.AchievementFragment;

public class FireAchievementFragmentBindingImpl extends InfoBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // The values are slots in the bindings array, with slot 0 as the root. The constructor
        // casts slots 1, 6 and 3 to ImageView, slot 2 to LinearLayout, and slots 5 and 4 to
        // TextView.
        viewIds.put(ViewIds.close_button, 1);
        viewIds.put(ViewIds.layout, 2);
        viewIds.put(ViewIds.image, 3);
        viewIds.put(ViewIds.title, 4);
        viewIds.put(ViewIds.subTitle, 5);
        viewIds.put(ViewIds.email, 6);
    }

    public FireAchievementFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private FireAchievementFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 2, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given an observable field count of 0, so every field change is
        // reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Returns true only for the model id. A non-null variable that is not an
        // AchievementFragment makes the cast throw.
        if (BR.model == variableId) {
            setModel((AchievementFragment) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setModel(AchievementFragment Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does here. It ends the pending state started by
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
