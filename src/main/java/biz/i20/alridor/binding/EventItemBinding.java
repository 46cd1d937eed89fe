/*
 * Binds a row whose badge image is tinted with the button colour of an InstanceMenuImageModel and
 * calls that model's onMenuClicked on tap. setItem or setVariable stores the model and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings later reads and clears the bits under the lock,
 * retints the badge when either bit is set and attaches the click listener only on a full
 * invalidation. The PositionClickListener built in the constructor has this binding as its
 * callback, and onItemClick passes the tap to whatever model is current at that moment.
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
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.eventlist.InstanceMenuImageModel;
import biz.i20.alridor.util.ViewStyles.ImageTinter;

public class EventItemBinding extends AvatarRowBinding implements PositionClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsMap = sparseIntArray;
        sparseIntArray.put(ViewIds.default_image, 2);
        viewIdsMap.put(ViewIds.event_short_name, 3);
        viewIdsMap.put(ViewIds.event_name, 4);
    }

    public EventItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap));
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1, the badge, and the root are the views located by tag, so only their tags are
        // cleared; the mapped ids fill slots 2 to 4.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Created once in the constructor so each full invalidation attaches the same listener
        // instance; the id 1 is not read by onItemClick.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int subPosition, View view) {
        // Reading the field once keeps the null check and the call on the same reference even if
        // setItem runs in between; with no model a tap does nothing.
        InstanceMenuImageModel item = this.mItem;
        if ((item != null ? 1 : 0) != 0) {
            item.onMenuClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setItem((InstanceMenuImageModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(InstanceMenuImageModel item) {
        // Stored before the flag is raised, so the rebind scheduled below reads the new model.
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int buttonColor;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InstanceMenuImageModel item = this.mItem;
        // Mask 3 covers bit 1 (model set) and bit 2 (full invalidation). Example: after setItem
        // alone the flags are 1, so the badge is retinted but the listener is not reattached;
        // after invalidateAll they are 2, so both steps run.
        long itemDirty = dirtyFlags & 3;
        if (itemDirty != 0) {
            // A null model gives colour 0.
            buttonColor = item != null ? item.getButtonColor() : 0;
        } else {
            buttonColor = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.badgeView.setOnClickListener(this.clickListener);
        }
        if (itemDirty != 0) {
            ImageTinter.setTintedImage(this.badgeView, null, buttonColor);
        }
    }
}
