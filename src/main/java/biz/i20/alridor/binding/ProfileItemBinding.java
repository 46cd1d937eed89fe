/*
 * Holds the views of a profile row layout (avatar image, name and profession texts, check box) for
 * its parent binding class, but binds no data to them. The model variable is accepted and dropped,
 * no observables are registered, and executeBindings only clears the dirty bits that invalidateAll
 * sets.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.user.picker.item.UserPickerItemHolder;

public class ProfileItemBinding extends CheckItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // These views carry ids, so mapBindings finds them by id and puts them in slots 1 to 4.
        // Slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.avatar, 1);
        VIEWS_WITH_IDS.put(R.id.name, 2);
        VIEWS_WITH_IDS.put(R.id.profession, 3);
        VIEWS_WITH_IDS.put(R.id.checkbox, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // bitset of pending changes; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ProfileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ProfileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @Nullable Object[] bindings) {

        // Zero local fields: nothing is observed, so onFieldChange never gets any work.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CheckBox) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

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
            // The only bit ever set here. It keeps hasPendingBindings true until executeBindings
            // runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // Returns true for BR.model although setItem keeps nothing, so the item never reaches
            // the views.
            setItem((UserPickerItemHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable UserPickerItemHolder Item) {}

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; the pass only marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
}
