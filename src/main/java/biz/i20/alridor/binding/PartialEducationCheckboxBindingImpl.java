/*
 * Binds a layout made of a single CheckBox to three variables: a click listener, a checked state
 * and a text. Each setter stores its value in the base class, sets its own dirty bit and requests
 * a rebind. executeBindings then takes a snapshot of the bits under the lock, clears them, and
 * writes only the changed values to the box. A full invalidation, which the constructor triggers,
 * uses its own bit to rewrite every value and also passes the transparent color resource to
 * ViewStyles.setButtonTint.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.util.ViewStyles;

public class PartialEducationCheckboxBindingImpl extends PartialEducationCheckboxBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The bits are 1 for the click listener, 2 for checked, 4 for text and 8 for a full refresh.
     * The field starts with every bit set until the constructor's invalidateAll replaces it with
     * 8.
     */
    private long mDirtyFlags = -1L;

    public PartialEducationCheckboxBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private PartialEducationCheckboxBindingImpl(DataBindingComponent bindingComponent, View view, Object bindings[])
    {
        // The layout has one mapped view: slot 0, the CheckBox itself. With zero local fields no
        // observable is watched, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (CheckBox)bindings[0]);

        super.checkBox.setTag(null);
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
        mDirtyFlags = 8L;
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

        // An unknown variable id falls through to false, which tells the caller the value was not
        // taken.
        if(BR.clickListener == i)
        setClickListener((android.view.View.OnClickListener)obj);
        else
        if(BR.checked == i)
        setChecked((Boolean)obj);
        else
        {
            if(BR.text != i)
            return false;
            setText((String)obj);
        }
        return true;
    }

    @Override
    public void setText(String s)
    {

        super.text = s;
        synchronized(this){
        mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public void setChecked(boolean flag)
    {

        super.checked = flag;
        synchronized(this){
        mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    public void setClickListener(android.view.View.OnClickListener listener)
    {

        super.clickListener = listener;
        synchronized(this){
        mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {

        long l1;
        synchronized(this){
        l1 = mDirtyFlags;
        mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener listener = super.clickListener;
        boolean flag = super.checked;
        String s1 = super.text;
        // Each mask combines one variable's bit with the full-refresh bit 8: 9 for the listener,
        // 12 for the text and 10 for checked. For example, after setText alone the flags are 4, so
        // only the 12 mask matches and only the text is written.
        long l2 = l1 & 9L;
        long l3 = l1 & 12L;
        if((10L & l1) != 0L)
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(super.checkBox, flag);
        if(l2 != 0L)
        {
            super.checkBox.setOnClickListener(listener);
        }
        if(l3 != 0L)
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.checkBox, s1);
        }
        if((l1 & 8L) != 0L)
        {
            CheckBox box = super.checkBox;
            ViewStyles.setButtonTint(box, ViewDataBinding.getColorFromResource(box, android.R.color.transparent));
        }
    }

    static 
    {
        sViewsWithIds = null;
    }
}
