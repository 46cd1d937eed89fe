/*
 * Concrete binding for a note view with a RelativeLayout root. It locates six indexed views,
 * passes five of them to CounterImageBinding and keeps the root itself. setVariable routes a
 * BR.viewModel value to setItem as a NoteEntityView. Its bind pass only clears the pending flags
 * under the lock, so hasPendingBindings turns false after the first pass.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.component.NoteEntityView;

public class NoteViewBinding extends CounterImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 1 to 5; slot 0, the root, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.note_title, 1);
        sViewsWithIds.put(R.id.note_view_buttons_container, 2);
        sViewsWithIds.put(R.id.note_view_component_edit_button, 3);
        sViewsWithIds.put(R.id.note_view_component_remove_button, 4);
        sViewsWithIds.put(R.id.note_text, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public NoteViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoteViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for CounterImageBinding: note_text at slot 5 first, then note_title, the
        // buttons container, the edit button and the remove button.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending so that one bind pass runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2; executeBindings tests no bits, so any nonzero value
                // only means a pass is due.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing here marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel; a value of another type throws ClassCastException at the
        // cast, while null passes.
        if (BR.viewModel == variableId) {
            setItem((NoteEntityView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable NoteEntityView Item) {
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit at once, so hasPendingBindings reports false until
        // invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Every bit is set at construction, then narrowed to 0x2 by invalidateAll.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
