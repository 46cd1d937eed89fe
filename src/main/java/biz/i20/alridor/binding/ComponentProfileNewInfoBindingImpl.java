/*
 * Binds a profile info section inside a NestedScrollView root: a gap text, a sections column, a
 * user points wrapper, two field lists and a media section. The public constructor maps seven
 * slots, the root plus the six ids below, and the private constructor passes them to
 * SectionsBinding. A viewModel variable goes to setViewModel as a ProfileSection. invalidateAll
 * and executeBindings set and clear the dirty flag checked by hasPendingBindings.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;

public class ComponentProfileNewInfoBindingImpl extends SectionsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.gap, 1);
        sViewsWithIds.put(ViewIds.sections, 2);
        sViewsWithIds.put(ViewIds.user_points_wrapper, 3);
        sViewsWithIds.put(ViewIds.field_list_1, 4);
        sViewsWithIds.put(ViewIds.media_section, 5);
        sViewsWithIds.put(ViewIds.field_list_2, 6);
    }
    private final NestedScrollView scrollView;
    private long mDirtyFlags = -1;
    
    public ComponentProfileNewInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers slot 0 for the root and slots 1 to 6 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ComponentProfileNewInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent order is field lists 1 and 2 (slots 4 and 6), gap (1), media section (5),
        // sections (2), then the user points wrapper (3).
        super(bindingComponent, root,0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.scrollView = ((NestedScrollView)bindings[0]);
        this.scrollView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the only bit used; any non-zero value counts as pending.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.profile.section.ProfileSection) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(biz.i20.alridor.profile.section.ProfileSection viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
