/*
 * Attaches an inflated note-editing layout, a root LinearLayout holding title and text EditTexts,
 * to its superclass fields. Views are mapped once in the constructor. The binding observes no
 * fields, and its executeBindings only clears the dirty flags and changes no view.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;

public class NoteEditBinding extends TwoInputBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the two edit fields are found by id; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.note_title, 1);
        sViewsWithIds.put(ViewIds.note_text, 2);
    }
    private final LinearLayout root;
    private long mDirtyFlags = -1;
    
    public NoteEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 slots: root at 0, note_title at 1, note_text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoteEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text field (slot 2) is passed before the title (slot 1); swapping the indexes would
        // put each EditText in the other's superclass field.
        super(bindingComponent, root,0
            , (EditText) bindings[2]
            , (EditText) bindings[1]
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
                // Sets the single full-rebind bit; hasPendingBindings then reports true until
                // executeBindings zeroes the flags.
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
        // Only BR.viewModel is recognised; its value must be a NoteEditHolder or null, or the cast
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.component.NoteEditHolder) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(biz.i20.alridor.component.NoteEditHolder viewModel) {
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
