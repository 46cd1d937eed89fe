/*
 * Binds a push-list action card layout. The constructor maps the inflated view tree into an array
 * of views, passes the icon and the two text views to the superclass, and schedules a first
 * rebind. Dirty state is kept in one long bit field, guarded by this object's monitor.
 * invalidateAll sets bit 2, and executeBindings takes and clears the flags, then tints the start
 * drawable of the schedule text view when that bit is set.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.push.list.action.CardItem;
import biz.i20.alridor.util.ViewStyles;

public class ActionCardBinding extends ComponentPushListItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final CardView rootCard;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only views with ids appear here, and each value is the view's slot in the bindings
        // array: title goes to slot 2 and actions to slot 3. Slot 0 is the root and slot 1 the
        // schedule text view, which mapBindings finds through its binding tag.
        viewIds.put(ViewIds.title, 2);
        viewIds.put(ViewIds.actions, 3);
    }

    public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass is told there are zero observable fields, which is why onFieldChange
        // never reports a change.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootCard = (CardView) bindings[0];
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.rootCard.setTag(null);
        this.schedule.setTag(null);
        setRootTag(root);
        // This overwrites the -1 set above with bit 2, so the first executeBindings applies the
        // tint.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Returns true only for the model id, and false for any other id. A non-null value that is
        // not a CardItem makes the cast throw ClassCastException.
        if (BR.model == variableId) {
            setItem((CardItem) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setItem(CardItem Item) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means that changes arriving during the
            // rebind set fresh bits for the next pass and are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the tint is applied on the first bind and after
        // each full invalidation, not when setItem is called.
        if ((dirtyFlags & 2) != 0) {
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(this.schedule,
                    AppCompatResources.getDrawable(this.schedule.getContext(), DrawableIds.icon_calendar),
                    getColorFromResource(this.schedule, ColorIds.text_dark_secondary));
        }
    }
}
