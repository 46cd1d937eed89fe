/*
 * Concrete binding for an event list screen. Its SwipeRefreshLayout root wraps a ConstraintLayout
 * holding a list, a gap view and two included layouts with their own bindings. setViewModel stores
 * a SaasEventListComponent, sets bit 0x4 and requests a rebind. executeBindings passes the model
 * to errorState when bit 0x4 or 0x8 is pending, then runs both nested bindings. The nested
 * bindings are observed as local fields 0 and 1, so a whole-object change in either sets bit 0x1
 * or 0x2 here. invalidateAll, hasPendingBindings and executeBindings each cover the nested
 * bindings as well as this object's flags.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.eventlist.SaasEventListComponent;

public class SaasEventListBinding extends ComponentSaasEventListBinding {
    @androidx.annotation.Nullable
    private SaasEventListComponent mViewModel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots in all; setIncludes(1, ...) places both includes inside the view at slot 1, the
        // inner ConstraintLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 2 is partial_progress and index 3 the search bar layout. The casts below put
        // PartialProgressBinding at 2 and EditTextBinding at 3.
        sIncludes.setIncludes(1
            , new String[] {"partial_progress", "component_saas_event_list_search_bar"}
            , new int[] {2, 3}
            , new int[] {R.layout.partial_progress, R.layout.component_saas_event_list_search_bar});
        // Plain views with ids take slots 4 and 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.gap, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView1;

    public SaasEventListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 matches the IncludedLayouts size, so included bindings and plain views share one
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SaasEventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per nested binding; slots are passed in
        // the superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (PartialProgressBinding) bindings[2]
            , (EditTextBinding) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks this binding as the container of each nested one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.loadingState);
        setContainedBinding(this.errorState);
        this.refreshLayout.setTag(null);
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
        // Nested bindings count too: a pending bind in either reports true even when this object's
        // flags are clear.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; the 0xc mask in executeBindings picks it up along
                // with the view-model bit.
                dirtyFlags = 0x8L;
        }
        // Nested bindings are invalidated too, so a full refresh reaches every included view.
        loadingState.invalidateAll();
        errorState.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 and 1 exist; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onSearchBarChanged((PartialProgressBinding) object, fieldId);
            case 1 :
                return onProgressChanged((EditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSearchBarChanged(PartialProgressBinding SearchBar, int fieldId) {
        // Only a whole-object change counts; a change to a single property of the nested binding
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressChanged(EditTextBinding Progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; null is stored as it is and handed to errorState on the
        // next pass.
        if (BR.viewModel == variableId) {
            setViewModel((SaasEventListComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaasEventListComponent ViewModel) {
        // The model is written outside the lock; the flag bit set inside it is what tells the next
        // pass to push the model on.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SaasEventListComponent viewModel = mViewModel;
        // 0xc is 0x4 | 0x8, set by setViewModel or invalidateAll. Example: after setViewModel
        // alone the flags are 0x4, and 0x4 & 0xc = 0x4, so the model is passed on; a nested-only
        // change (0x1 or 0x2) skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
            this.errorState.setModel(viewModel);
        }
        // Nested bindings run after the model is assigned, so errorState binds with the new model
        // in the same pass.
        executeBindingsOn(loadingState);
        executeBindingsOn(errorState);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll replaces the value with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
