/*
 * Binds a ConstraintLayout screen with two RecyclerViews and an empty-state TextView to a
 * DossierView. It shows the text of the dossier's selection in emptyText. Setting the view model,
 * a change in the observed selection string and a full invalidate each set their own dirty bit and
 * request a rebind. executeBindings then reads and clears those bits under the lock, re-registers
 * the selection observable in slot 0, and writes its current value. The observable registration
 * only follows the new selection when executeBindings runs after the dossier changes.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.dossier.DossierView;

public class DaysThemeBindingImpl extends DualListBinding  {

    /**
     * No included layouts. Only the two lists are found by id, in binding slots 2 and 3; slots 0
     * and 1 (root and emptyText) are found by mapBindings without an id entry.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.days, 2);
        sViewsWithIds.put(R.id.theme_list, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the selection string changed, 0x2 that the view model was set, and 0x4 a full
     * invalidate. The starting value of -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    public DaysThemeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 4 views: 0 is the root layout, 1 emptyText, 2 the days
        // list and 3 the theme list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DaysThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which holds the dossier's selection
        // string.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root and emptyText carried the tags mapBindings used to find them; those tags are
        // cleared once the references are captured.
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Forces a first bind, so emptyText is set even before any DossierView arrives; with no
        // view model the text is null.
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
                // Plain assignment rather than OR: bit 0x4 alone is enough, because
                // executeBindings reacts to any of the low three bits.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers; any other id returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onThemeChanged((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onThemeChanged(ObservableString Theme, int fieldId) {
        // Only a BR._all notification marks the selection dirty. A notification for a specific
        // property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the value is cast to DossierView. Any other id
        // returns false so the caller knows the variable is unknown here.
        if (BR.viewModel == variableId) {
            setAdapterItem((DossierView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setAdapterItem(@Nullable DossierView adapterItem) {
        // Stores the model in the inherited mAdapterItem and sets bit 0x2. It then notifies
        // BR.viewModel observers and schedules the rebind that reads the new selection.
        this.mAdapterItem = adapterItem;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change arriving during the bind
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DossierView dossier = mAdapterItem;
        ObservableString theme = null;
        String regional = null;
        // Masks the three known bits. For example, after setAdapterItem alone the flags are 0x2,
        // 0x2 & 0x7 = 2, and the text is recomputed.
        long regionalEmptyText = dirtyFlags & 0x7L;
        if (regionalEmptyText != 0) {

                if (dossier != null) {
                    // read dossier.selection
                    theme = dossier.getSelection();
                }
                // Moves the slot-0 listener to the current selection, including null. Later
                // changes to that ObservableString then reach onFieldChange with id 0.
                updateRegistration(0, theme);

                // A null dossier or a null selection leaves regional null, so emptyText receives
                // null text.
                if (theme != null) {
                    // read dossier.selection.value
                    regional = theme.get();
                }
        }
        if (regionalEmptyText != 0) {
            TextViewBindingAdapter.setText(this.emptyText, regional);
        }
    }
}
