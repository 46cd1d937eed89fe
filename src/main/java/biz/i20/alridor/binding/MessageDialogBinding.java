/*
 * Concrete binding for a message dialog laid out in a card with an icon, a title, a message and an
 * OK button. It maps six views and clears the root's tag but binds nothing: setItem ignores its
 * Alert and executeBindings only clears the dirty flags. Nothing in this class fills the views.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.feature.alert.model.Alert;

public class MessageDialogBinding
extends CardLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Ids for slots 1 to 5 of the view array; only slot 0, the root layout, is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.body, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.ok, 4);
        sViewsWithIds.put(R.id.icon, 5);
    }

    public MessageDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    private MessageDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 1 is the card, 5 the icon, 3 the message, 4 the OK button and 2 the title.
        super(dataBindingComponent, view, 0, (MaterialCardView)objectArray[1], (ImageView)objectArray[5], (TextView)objectArray[3], (Button)objectArray[4], (TextView)objectArray[2]);
        this.rootLayout = (ConstraintLayout)objectArray[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Returns true for the item variable even though setItem discards the value, so callers
        // see the variable as accepted.
        if (BR.item != n) return false;
        this.setItem((Alert)object);
        return true;
    }

    @Override
    public void setItem(Alert dialogMessage) {
        // No expression in this layout uses the item.
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, so hasPendingBindings turns false after each pass
        // and no view changes.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }
}
