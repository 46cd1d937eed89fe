/*
 * Binds a ConstraintLayout row holding six views found by id: an ImageView, a CheckBox and four
 * TextViews. The public constructor runs ViewDataBinding.mapBindings to fill a seven-slot array.
 * The private constructor passes the typed views to the superclass, and invalidateAll schedules
 * the first pass. The only state is dirtyFlags, which executeBindings just clears, so
 * hasPendingBindings stays true from construction until that pass has run.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;

public class DialogItemBinding extends ComponentChannelListItemBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slot 0 is the root, so the six ids take slots 1 to 6 and mapBindings needs an array of 7.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.my_ava, 1);
        viewsWithIds.put(ViewIds.unread, 2);
        viewsWithIds.put(ViewIds.dialog_title, 3);
        viewsWithIds.put(ViewIds.date, 4);
        viewsWithIds.put(ViewIds.last_message, 5);
        viewsWithIds.put(ViewIds.select_cb, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private DialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that viewsWithIds gave that view. The 0 is the count of
        // observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so this swaps the all-ones start value for the
        // single full-rebind bit 0x2 and requests a pass.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that isn't a ChannelItem throws ClassCastException; any other id returns false.
        if (BR.model == variableId) {
            setModel((biz.i20.alridor.channel.ChannelItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(biz.i20.alridor.channel.ChannelItem Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
