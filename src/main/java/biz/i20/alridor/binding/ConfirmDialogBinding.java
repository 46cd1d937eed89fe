/*
 * Concrete binding for a two-button confirmation dialog whose buttons call back into an
 * UnregisterDialogFragment held in the inherited item field. The constructor maps four views,
 * clears their layout tags and creates two PositionClickListeners that route to onItemClick by id.
 * setItem stores the fragment and sets dirty bit 1. executeBindings attaches the listeners only
 * when bit 2, set by invalidateAll, is present, and the fragment is looked up again on each click.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.contest.registration.UnregisterDialogFragment;
import biz.i20.alridor.listeners.PositionClickListener;

public class ConfirmDialogBinding
extends ButtonPairBinding
implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the id for slot 3, the text view; slots 0 to 2 are found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the item changed and bit 2 a full invalidate; -1 starts with every bit set.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener okClickListener;
    private final View.OnClickListener cancelClickListener;

    static {
        sViewsWithIds.put(R.id.text, 3);
    }

    public ConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view) {
        // 4 is the length of the view array: the root, two buttons and the text.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 1 becomes the primary button, 3 the text view and 2 the secondary button; slot 0 is
        // the root layout.
        super(dataBindingComponent, view, 0, (Button)objectArray[1], (TextView)objectArray[3], (Button)objectArray[2]);
        this.rootLayout = (ConstraintLayout)objectArray[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.setRootTag(view);
        // Id 1 leads onItemClick to dismissDialog and id 2 to confirmUnregister.
        this.okClickListener = new PositionClickListener(this, 1);
        this.cancelClickListener = new PositionClickListener(this, 2);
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
            // This assigns rather than ORs, so only bit 2 survives, which is enough for
            // executeBindings to attach the listeners.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    /**
     * With a null item either click is ignored, so clicks before setItem do nothing.
     */
    @Override
    public final void onItemClick(int n, View view) {
        switch (n) {
            default: {
                return;
            }
            case 2: {
                UnregisterDialogFragment fragment = this.item;
                if (fragment == null) return;
                fragment.confirmUnregister();
                return;
            }
            case 1: {
                UnregisterDialogFragment fragment = this.item;
                if (fragment == null) return;
                fragment.dismissDialog();
            }
        }
    }

    @Override
    public boolean setVariable(int n, Object object) {
        if (BR.item != n) return false;
        this.setItem((UnregisterDialogFragment)object);
        return true;
    }

    @Override
    public void setItem(UnregisterDialogFragment unregisterDialogFragment) {
        this.item = unregisterDialogFragment;
        synchronized (this) {
            // Only bit 1 is set, so the listeners are not reattached; they already read the new
            // item at click time.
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
        // For example, setItem alone leaves the flags at 1, so this returns. After invalidateAll
        // they are 2, so the primary button gets id 1 (dismissDialog) and the secondary button
        // gets id 2 (confirmUnregister).
        if ((l & 2L) == 0L) return;
        this.primaryButton.setOnClickListener(this.okClickListener);
        this.secondaryButton.setOnClickListener(this.cancelClickListener);
    }
}
