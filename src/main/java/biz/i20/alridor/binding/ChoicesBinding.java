/*
 * Binds a single-choice screen: a ConstraintLayout root, an accept Button, a scrollable container
 * and a RadioGroup holding two included radio-item layouts. The static tables tell mapBindings
 * which of the six binding slots each view fills. The constructor casts those slots into the
 * superclass fields and registers the two item bindings as contained bindings. Invalidation and
 * execution are forwarded to both item bindings, so this binding reports pending work whenever
 * either item has any.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.multichoice.SingleChoiceViewModel;

public class ChoicesBinding extends SaasSingleChoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 the radio group, 2 and 3 the included items, 4 the scroll
        // container, 5 the accept button.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both items are included inside the view at slot 1 and land in slots 2 and 3; swapping
        // the index arrays swaps which item becomes mSingleChoiceFirst.
        sIncludes.setIncludes(1,
            new String[] {"saas_single_choice_rb_item", "saas_single_choice_rb_item"},
            new int[] {2, 3},
            new int[] {LayoutIds.saas_single_choice_rb_item, LayoutIds.saas_single_choice_rb_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.choices_scrollable, 4);
        sViewsWithIds.put(ViewIds.accept, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @Nullable
    private final RadioBinding mSingleChoiceFirst;
    @Nullable
    private final RadioBinding mSingleChoiceSecond;

    public ChoicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        this.optionGroup.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mSingleChoiceFirst = (RadioBinding) bindings[2];
        // Registers the item binding as contained in this one; executeBindings below runs it
        // through executeBindingsOn.
        setContainedBinding(this.mSingleChoiceFirst);
        this.mSingleChoiceSecond = (RadioBinding) bindings[3];
        setContainedBinding(this.mSingleChoiceSecond);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x2
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included item with unexecuted bindings counts as pending here, even when this
        // binding's own flags are zero.
        if (mSingleChoiceFirst.hasPendingBindings()) {
            return true;
        }
        if (mSingleChoiceSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Both item bindings are invalidated too, so a full rebind of this screen also refreshes
        // the two radio items.
        mSingleChoiceFirst.invalidateAll();
        mSingleChoiceSecond.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SingleChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps nothing and sets no dirty bit, so a value passed under BR.item changes no view,
     * although setVariable still returns true for it.
     */
    public void setItem(@Nullable SingleChoiceViewModel item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are reset; no view of this layout is written, and the remaining work
            // is running both item bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.mSingleChoiceFirst);
        executeBindingsOn(this.mSingleChoiceSecond);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
