/*
 * Concrete binding for the arrow row layout that maps six views, wires two PositionClickListeners
 * back to itself and forwards clicks to the current UserPartItem. setModel only stores the model
 * and sets dirty bit 1. executeBindings attaches the listeners only when bit 2, the
 * full-invalidate bit, is set. Because of that, listeners are bound once and read the model only
 * at click time. Every access to the dirty flags is synchronized on the binding.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.ng.engine.component.parts.users.UserPartItem;
import biz.i20.alridor.listeners.PositionClickListener;

public class ArrowRowBinding
extends ArrowItemBinding
implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout ids to slots 3 to 5 of the bound-view array; slots 0 to 2 are found by their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener arrowClickListener;
    private final LinearLayout arrowContainer;
    /**
     * Bit 1 marks a model change and bit 2 a full invalidate; starting at -1 sets every bit, so
     * the first pass runs.
     */
    private long dirtyFlags = -1L;
    private final MaterialCardView rowCard;
    private final View.OnClickListener rowClickListener;

    static {
        // Each index here must match the cast in the private constructor: 3 is read as the title,
        // 4 as the value and 5 as the arrow.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.value, 4);
        sViewsWithIds.put(R.id.arrow, 5);
    }

    public ArrowRowBinding(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the length of the view array, one slot per mapped view, indexed 0 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    private ArrowRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 5 is the arrow, 2 the cancel image, 3 the title and 4 the value.
        super(dataBindingComponent, view, 0, (ImageView)objectArray[5], (ImageView)objectArray[2], (TextView)objectArray[3], (TextView)objectArray[4]);
        // Tags that the layout set only to locate views during mapping are cleared once each view
        // is captured.
        this.cancel.setTag(null);
        this.arrowContainer = (LinearLayout)objectArray[0];
        this.arrowContainer.setTag(null);
        this.rowCard = (MaterialCardView)objectArray[1];
        this.rowCard.setTag(null);
        this.setRootTag(view);
        // The ids tell onItemClick which listener fired: 1 calls the model's onClick and 2 its
        // onCancel.
        this.arrowClickListener = new PositionClickListener(this, 1);
        this.rowClickListener = new PositionClickListener(this, 2);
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
            // This assigns rather than ORs, so a pending bit 1 is dropped; bit 2 alone still makes
            // executeBindings attach the listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * The model is read at click time, so a click before setModel, or after a null model is set,
     * does nothing.
     */
    @Override
    public final void onItemClick(int n, View view) {
        switch (n) {
            default: {
                return;
            }
            case 2: {
                UserPartItem item = this.model;
                if (item == null) return;
                item.onCancel();
                return;
            }
            case 1: {
                UserPartItem item = this.model;
                if (item == null) return;
                item.onClick();
            }
        }
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (BR.item != n) return false;
        this.setModel((UserPartItem)object);
        return true;
    }

    @Override
    public void setModel(UserPartItem userPartItem) {
        this.model = userPartItem;
        synchronized (this) {
            // Only bit 1 is set here, and executeBindings returns unless bit 2 is set, so a model
            // change does not reattach listeners.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // For example, after setModel alone the flags are 1 and 1 & 2 is 0, so nothing runs; after
        // invalidateAll they are 2 and both listeners are set.
        if ((l & 2L) == 0L) return;
        // The cancel image gets the listener with id 2, which calls onCancel, and the row card
        // gets id 1, which calls onClick.
        this.cancel.setOnClickListener(this.rowClickListener);
        this.rowCard.setOnClickListener(this.arrowClickListener);
    }
}
