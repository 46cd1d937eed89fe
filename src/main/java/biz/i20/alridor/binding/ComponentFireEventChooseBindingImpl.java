/*
 * Binds a two-button choice layout to a ChooseEventComponent. On the initial bind both buttons get
 * position-numbered click listeners, and each click is routed through onItemClick to the
 * component's confirm or start handler. The component is held in the inherited viewModel field and
 * read at click time, so a replacement takes effect on the next click without reattaching
 * listeners. Dirty bit 0x1 marks a new component and 0x2 the full initial bind; only the latter
 * changes views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.alridor.ids.BR;
import biz.i20.alridor.listeners.PositionClickListener;

public class ComponentFireEventChooseBindingImpl extends SelectionBinding implements PositionClickListener.Callback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds the two buttons by their layout tags rather than by view
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final MaterialButton primaryButton;
    private final MaterialButton secondaryButton;
    /**
     * Both listeners are created once in the constructor and reused; the number given to each
     * becomes the position passed to onItemClick.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    private long mDirtyFlags = -1;
    
    public ComponentFireEventChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComponentFireEventChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0);
        this.root = ((LinearLayout)bindings[0]);
        this.root.setTag(null);
        this.primaryButton = ((MaterialButton)bindings[1]);
        this.primaryButton.setTag(null);
        this.secondaryButton = ((MaterialButton)bindings[2]);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        
        // Position 2 belongs to the secondary button and 1 to the primary, matching the cases in
        // onItemClick.
        clickListener2 = new PositionClickListener(this, 2);
        clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void onItemClick(int rootView, View view) {
        // rootView is the position from the clicked listener: 1 (primary button) calls
        // onChooseConfirm, 2 (secondary button) calls onChooseStart, and any other value does
        // nothing.
        switch(rootView) {
            case 1: {
                // Copied to a local before the null check so the check and the call use the same
                // reference; with no component set, the click is dropped.
                biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent eventComponent = viewModel;
                if ((eventComponent != null) ? true : false) {
                    eventComponent.onChooseConfirm();
                }
                break;
            }
            
            case 2: {
                biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent eventComponent = viewModel;
                if ((eventComponent != null) ? true : false) {
                    eventComponent.onChooseStart();
                }
                break;
            }
            
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSelection((biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setSelection(biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent selection) {
        // Stored before the flags change so any bind pass or click after this point sees the new
        // component.
        this.viewModel = selection;
        synchronized(this) {
                // Bit 0x1 only records the change; executeBindings acts on 0x2 alone, so a new
                // component leaves the listeners as they are.
                mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long previousFlag;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change made during the pass sets
            // fresh bits for the next pass instead of being lost.
            previousFlag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2: initial bind
        if ((previousFlag & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(clickListener1);
            this.secondaryButton.setOnClickListener(clickListener2);
        }
    }
}
