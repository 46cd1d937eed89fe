/*
 * Binds a week-day item: a ConstraintLayout root holding week-day and time TextViews and a cross
 * ImageView, each found by id and passed to the superclass. There are no variables and no observed
 * fields, so the only state is a dirty flag that invalidateAll sets to 1 before requesting a
 * rebind, and that executeBindings clears without updating any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ViewIds;

public class WeekDayItemBinding extends ImageTwoTextBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public WeekDayItemBinding(DataBindingComponent bindingComponent, View view)
    {
        // Four slots: 0 is the root, and 1 to 3 come from the id table in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private WeekDayItemBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // Slot order 3, 2, 1: the cross image first, then time, then week day.
        super(bindingComponent, view, 0, (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);

        mRoot = (ConstraintLayout)bindings[0];
        mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this){
        if(mDirtyFlags != 0L)
        return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this){
        mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj)
    {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings()
    {
        synchronized(this){
        mDirtyFlags = 0L;
        }
    }

    static 
    {
        SparseIntArray ids;
        sViewsWithIds = ids = new SparseIntArray();
        ids.put(ViewIds.week_day, 1);
        ids.put(ViewIds.time, 2);
        ids.put(ViewIds.cross, 3);
    }
}
