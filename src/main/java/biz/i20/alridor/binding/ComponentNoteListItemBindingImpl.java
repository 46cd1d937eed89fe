/*
 * Binds a note list row whose ConstraintLayout root holds a text view and an arrow image. The
 * public constructor maps three slots, the root plus the two ids below. The private constructor
 * passes them to ComponentNoteListItemBinding, which stores only the text. An item variable goes
 * to setItem; invalidateAll sets the dirty flag and schedules a rebind, and executeBindings clears
 * it.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listitem.NoteListItem;

public class ComponentNoteListItemBindingImpl extends ComponentNoteListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Text goes to slot 1 and the arrow to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final ConstraintLayout root;
    private long dirtyFlags = -1;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.text, 1);
        VIEWS_WITH_IDS.put(ViewIds.arrow, 2);

    }

    public ComponentNoteListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ComponentNoteListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent takes the image before the text, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object)null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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

        // Only BR.item is handled, and a value that is not a NoteListItem fails the cast; other
        // ids return false.
        if (BR.item == variableId) {
            this.setItem((NoteListItem) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NoteListItem noteListItem) {

    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;

        }

    }
}
