/*
 * Binds a poll vote row: a LinearLayout root holding a title, a description, a vote items
 * container and a documents container, each found by id. A PollItemView arrives through
 * setVariable as BR.model and goes to setRow, whose body is empty, so no value is stored and no
 * dirty bit is set. invalidateAll sets bit 2 and requests a rebind, and executeBindings only
 * clears the flags, so no view is updated here.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.poll.result.item.PollItemView;

public class VoteBinding extends DetailRowBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    public VoteBinding(DataBindingComponent bindingComponent, View view)
    {
        // Five slots: 0 is the root, and 1 to 4 come from the id table in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private VoteBinding(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // The views are passed in slot order 3, 1, 2, 4: items container, title, description,
        // documents.
        super(bindingComponent, view, 0, (LinearLayout)bindings[3], (TextView)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[4]);

        mRoot = (LinearLayout)bindings[0];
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
        // Only BR.model is taken, returning true; other ids return false.
        if(BR.model == i)
       setRow((PollItemView)obj);
       else
       flag = false;

        return flag;
    }

    @Override
    public void setRow(PollItemView itemView)
    {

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
        ids.put(ViewIds.component_vote_title, 1);
        ids.put(ViewIds.description, 2);
        ids.put(ViewIds.component_vote_items_container, 3);
        ids.put(ViewIds.documents, 4);
    }
}
