/*
 * Binds a message row whose content area includes the channel_text_partial layout as a child
 * binding, next to a TextView, two ImageViews and a View found by id. Every lifecycle call passes
 * down to that child. invalidateAll invalidates it, hasPendingBindings asks it, and
 * executeBindings runs its bindings after clearing this binding's own flags. A whole-object change
 * reported by the child through onFieldChange sets bit 0x1 and marks this binding pending.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.alridor.ids.LayoutIds;

public class ItemChannelBinding extends CompositeLayoutBinding {

    /**
     * Seven slots: 0 is the root, 1 is the layout that contains the include, 2 is the included
     * binding, and 3 to 6 are the views found by id.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(7);

    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // The three arrays are parallel: the view in slot 1 holds one include named
        // channel_text_partial, whose binding goes to slot 2.
        includes.setIncludes(1, new String[] {"channel_text_partial"}, new int[] {2}, new int[] {LayoutIds.channel_text_partial});
        viewsWithIds.put(ViewIds.author_name, 3);
        viewsWithIds.put(ViewIds.messageUserAvatar, 4);
        viewsWithIds.put(ViewIds.avatar_overlay, 5);
        viewsWithIds.put(ViewIds.pointer, 6);
    }

    public ItemChannelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ItemChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, local id 0, which onFieldChange routes to
        // onChildChanged.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (biz.i20.alridor.binding.ChannelTextPartialBinding) bindings[2]
            );
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Registers this binding as the child's container, so the child's rebind requests are
        // handled here.
        setContainedBinding(this.textPart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (textPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit here, above the child bit 0x1.
            dirtyFlags = 0x4L;
        }
        // The child must be invalidated too, or a full rebind would leave the included layout on
        // its old values.
        textPart.invalidateAll();
        requestRebind();
    }

    /**
     * Only BR._all sets 0x1 and returns true; any other field id returns false.
     */
    private boolean onChildChanged(biz.i20.alridor.binding.ChannelTextPartialBinding Child, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChildChanged((biz.i20.alridor.binding.ChannelTextPartialBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of another type throws ClassCastException; other ids return false.
        if (BR.model == variableId) {
            setItemModel((biz.i20.alridor.a0.c.b.b1.q.l.post.IncomingTextMessageHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(biz.i20.alridor.a0.c.b.b1.q.l.post.IncomingTextMessageHolder ItemModel) {
    }

    @Override
    protected void executeBindings() {
        // The own flags are cleared first; the child's pending bindings then run in the same pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.textPart);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
