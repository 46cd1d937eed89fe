/*
 * Maps a card layout's icon, message, close and arrow views into the parent binding and accepts an
 * alert model, but binds no values: setModel keeps nothing and executeBindings only clears the
 * dirty mask.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MessageCardBinding extends biz.i20.alridor.binding.IconsTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(biz.alridor.ids.ViewIds.icon, 1);
        viewsWithIds.put(biz.alridor.ids.ViewIds.message, 2);
        viewsWithIds.put(biz.alridor.ids.ViewIds.close, 3);
        // Slot 0 is the card root; slots 1 to 4 follow these ids, and the constructor passes them
        // to the parent in the order arrow, close, icon, message.
        viewsWithIds.put(biz.alridor.ids.ViewIds.action_arrow, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Only bit 0x2, set by invalidateAll, is used; it keeps hasPendingBindings true until
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;


    public MessageCardBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private MessageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed local fields, onFieldChange has nothing to map and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2;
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
            // The alert is cast before being dropped, so a value of the wrong type still fails
            // here; any other id returns false.
            if (biz.alridor.ids.BR.model == variableId) {
                setModel((biz.i20.alridor.feature.alert.model.Alert) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    public void setModel(@Nullable biz.i20.alridor.feature.alert.model.Alert Model) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
