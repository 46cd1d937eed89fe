/*
 * Keeps a count and a label on a badge layout. setCount and setLabel store the value, raise a
 * dirty bit and request a rebind; executeBindings later applies only the views whose bits are set.
 * The count drives the root RelativeLayout's background color through ViewStyles.ViewDecorator,
 * and the label goes into the TextView. Dirty bits in mDirtyFlags are read and cleared under the
 * instance lock, so a setter and a rebind on different threads do not lose updates.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ViewStyles;

public class CircleBadgeBinding extends ItemCountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.circle, 2);
    }
    private final RelativeLayout mCircleRoot;
    private final TextView mLabel2;


    public CircleBadgeBinding(DataBindingComponent bindingComponent,
                              View root) {
        // mapBindings walks the inflated tree into a three-slot array: tagged views fill slots 0
        // and 1, and the view with ViewIds.circle lands in slot 2, as sViewsWithIds directs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CircleBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            );
        this.mCircleRoot = (RelativeLayout) bindings[0];
        this.mCircleRoot.setTag(null);
        this.mLabel2 = (TextView) bindings[1];
        this.mLabel2.setTag(null);
        setRootTag(root);
        invalidateAll(); // Invalidate if pending bindings existed.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing every bit with 0x4 alone is enough, because 0x4 is in both masks in
                // executeBindings, so both views are rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that this layout has no such
        // variable.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running during the
            // rest of this method sets a fresh bit and triggers another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int count = mCount;
        String label = mLabel;
        // 0x5 joins count (0x1) and invalidateAll (0x4). After setLabel alone the flags are 0x2,
        // and 0x2 & 0x5 is 0, so the background is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            // the adapter is reached through a null receiver of the companion type
            ViewStyles.ViewDecorator.setBackgroundColor(this.mCircleRoot, count);
        }
        // 0x6 likewise joins label (0x2) and invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mLabel2, label);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): count
        flag 1 (0x2L): label
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

}
