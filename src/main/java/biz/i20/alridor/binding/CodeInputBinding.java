/*
 * Connects an inflated code-entry dialog layout to its view fields. The constructor maps the view
 * tree into a six-slot array, hands the two buttons, the input field and the two text views to the
 * superclass, and tags the root with this binding. It observes no fields, and executeBindings only
 * clears the dirty flags, so a rebind pass changes no view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;

public class CodeInputBinding extends DialogActionsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array built by mapBindings; slot 0 is the root, which
     * is not in this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.input_text_hint, 1);
        sViewsWithIds.put(ViewIds.input_text_description, 2);
        sViewsWithIds.put(ViewIds.code_input, 3);
        sViewsWithIds.put(ViewIds.send_code, 4);
        sViewsWithIds.put(ViewIds.cancel, 5);
    }
    private final LinearLayout root;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 straight
     * away; zero means no bind pass is pending.
     */
    private long mDirtyFlags = -1;
    
    public CodeInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CodeInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed out of index order: cancel (5), code input (3), description (2), hint
        // (1), send button (4). Each cast must match the view at that slot or a ClassCastException
        // is thrown.
        super(bindingComponent, root,0
            , (Button) bindings[5]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (Button) bindings[4]
            );
        this.root = ((LinearLayout)bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        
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
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-rebind bit before requestRebind schedules executeBindings.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel leaves the binding untouched and returns false, telling the
        // caller the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.eventlist.InputCodeView) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(biz.i20.alridor.eventlist.InputCodeView viewModel) {
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
