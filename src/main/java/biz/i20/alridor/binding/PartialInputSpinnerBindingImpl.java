/*
 * Wires a LinearLayout root and a spinner found by id into SpinnerBinding. The constructor gives
 * the spinner to the superclass first, then keeps the root, clears its tag, attaches this binding
 * to it and invalidates. hasPendingBindings, invalidateAll and executeBindings share mDirtyFlags
 * under the same lock.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.spinner.SpinnerComponent;

/**
 * Spinner binding whose model setter stores nothing, so rebinds only clear the flag.
 */
public class PartialInputSpinnerBindingImpl extends SpinnerBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets bit
     * 2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is kept only so its tag can be cleared during construction.
     */
    private final LinearLayout mRoot;

    public PartialInputSpinnerBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // Two slots: root at 0, spinner at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private PartialInputSpinnerBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {

        // The spinner must be passed before anything else runs, since the superclass field is
        // final and set here.
        super(bindingComponent, view, 0, (AppCompatSpinner)bindings[1]);

        mRoot = (LinearLayout)bindings[0];
         // The root's plain tag is cleared, then setRootTag attaches this binding to it, then the
         // first rebind is requested.
         mRoot.setTag(null);
         setRootTag(view);
         invalidateAll();

    }

    @Override
    public boolean hasPendingBindings()
    {
      synchronized(this){

        // The check and the return both run while the lock is held, so a concurrent invalidate
        // cannot slip between them.
        if(mDirtyFlags != 0L)
        return true;

        return false;
      }
    }

    @Override
    public void invalidateAll()
    {

       synchronized(this){
       // Bit 2 marks a full invalidate; no other bit is used.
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
       // Only BR.model is handled; any other id returns false.
       if(BR.model == i)
       setItem((SpinnerComponent)obj);
       else
       flag = false;

       return flag;
    }

    @Override
    public void setItem(SpinnerComponent component)
    {


    }

    @Override
    protected void executeBindings()
    {


        synchronized(this){
        // Only the flag is reset; the spinner is never written to.
        mDirtyFlags = 0L;
        }

    }

    /**
     * Slot 1 is the spinner; slot 0 is the root.
     */
    static
    {
        SparseIntArray ids;
        sViewsWithIds = ids = new SparseIntArray();
        // The view with ViewIds.spinner is placed in slot 1, which the two-slot count in the
        // constructor covers.
        ids.put(ViewIds.spinner, 1);
    }
}
