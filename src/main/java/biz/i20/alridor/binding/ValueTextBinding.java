/*
 * Concrete binding for a LinearLayout with two text views, built on TwoTextBinding. Only the text
 * variable is bound, and it is written into the first text view. setText and invalidateAll set
 * dirty bits and request a rebind. executeBindings takes the bits under a lock and writes the text
 * when either bit is set. No includes or observables are involved.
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

public class ValueTextBinding extends TwoTextBinding  {

   private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout root;
    /**
     * Bit 1 marks a new text and bit 2 a full invalidate. The starting value -1 is replaced by 2
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;


    static {
        // There are no includes; only the view with id value is found by id, into slot 2.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.value, 2);
    }
    public ValueTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ValueTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the first text view, which the text variable drives, and slot 2 the
        // second. Zero local fields means nothing is observed.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the view's tag once mapBindings has placed the view in its slot.
        this.mFirstText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since it has no child bindings.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 2 makes the next pass write the current mStringValue even if setText was
            // never called; that value may be null.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (BR.text == variableId) {
            // The value is cast to String, so a non-String throws ClassCastException. An unknown
            // id returns false.
            this.setText((String) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        // The view is not touched here; it changes only when executeBindings runs after the
        // requested rebind.
        this.mStringValue = text;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.text);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        String firstText = this.mStringValue;
        // 3 is bit 1 plus bit 2. Flags of 1 after setText, or 2 after invalidateAll, both write
        // the text; flags of 0 skip it.
        if ((dirtyFlags & 3L) != 0L) {
            // The second text view is never written by this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstText, firstText);
        }

    }
}
