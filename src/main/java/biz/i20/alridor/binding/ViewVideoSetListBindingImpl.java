/*
 * Binds a layout made of a single RecyclerView, which is both the root and the only mapped slot,
 * to a VideoSetListHolder model. setVariable routes BR.model to setItems and returns false for
 * other ids; setItems has an empty body, so no value is kept and no dirty bit is set. The flags
 * only record the full invalidation from invalidateAll, and executeBindings clears them without
 * updating any view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.i20.alridor.videoset.list.VideoSetListHolder;

public class ViewVideoSetListBindingImpl extends ViewVideoSetListBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no includes and no id table: the one view is the root itself.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ViewVideoSetListBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ViewVideoSetListBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        super(bindingComponent, view, 0, (RecyclerView)bindings[0]);

        super.recyclerView.setTag(null);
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
        // 2 is the full-invalidation bit; any nonzero value makes hasPendingBindings return true.
        mDirtyFlags = 2L;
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
        boolean flag = true;
        if(BR.model == i)
        setItems((VideoSetListHolder)obj);
        else
        flag = false;

        return flag;
    }

    @Override
    public void setItems(VideoSetListHolder holder)
    {

    }

    @Override
    protected void executeBindings()
    {
        synchronized(this){
        mDirtyFlags = 0L;
        }
    }
}
