/*
 * Binds a layout whose ConstraintLayout root includes a child layout, kept as a child binding,
 * next to an accept Button, and keeps the two bindings in step. The parent observes one field,
 * index 0, and marks itself dirty when that child reports a whole-object change. invalidateAll,
 * hasPendingBindings and executeBindings each also reach the child binding toolbar, so a parent
 * rebind also runs the child's pending bindings. A CheckboxChoices model is accepted through
 * setVariable but not stored.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.multichoice.CheckboxChoices;

public class MultipleChoiceBinding extends ButtonIncludeBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public MultipleChoiceBinding(DataBindingComponent bindingComponent, View view)
    {
        // Three slots: 0 is the root, 1 the included layout, and 2 the accept button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private MultipleChoiceBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        super(bindingComponent, view, 1, (Button)bindings[2], (LinearOnlyBinding)bindings[1]);

        // Registering the child as contained routes its rebind requests through this binding.
        super.setContainedBinding(super.toolbar);
        mRoot = (ConstraintLayout)bindings[0];
        mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();

    }

    private boolean onChangeIncludedLayout(LinearOnlyBinding included, int i)
    {
        // Only a whole-object BR._all change sets bit 1; any other property id returns false and
        // leaves the flags alone.
        if(i == BR._all)
        {
            synchronized(this){
            mDirtyFlags |= 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {

        synchronized(this){
        if(mDirtyFlags != 0L)
            return true;
        }

        // With no local bits set, the child's pending state decides the result.
        return super.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this){
        mDirtyFlags = 4L;
        }

        super.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {

        switch(i)
        {
        case 0:
            return onChangeIncludedLayout((LinearOnlyBinding)obj, j);
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj)
    {

        boolean flag = true;
        if(BR.model == i)
        setChoiceModel((CheckboxChoices)obj);
        else
        flag = false;
        return flag;
    }

    /**
     * Keeps no reference and sets no dirty bit, so a new model causes no rebind.
     */
    public void setChoiceModel(CheckboxChoices choices)
    {
    }

    @Override
    protected void executeBindings()
    {

        synchronized(this){
         mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(super.toolbar);
    }

    static
    {
        // One entry per slot; only slot 0, the root, has an include, and it fills slot 1 with the
        // saas_multiple_choice layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {
            "saas_multiple_choice"
        }, new int[] {
            1
        }, new int[] {
            LayoutIds.saas_multiple_choice
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.accept, 2);
    }
}
