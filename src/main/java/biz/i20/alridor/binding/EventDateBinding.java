/*
 * Binds a LinearLayout holding two text views, date and time, and gives each a drawable loaded
 * from resources plus the text_dark_secondary colour through ViewDecorator.setStartDrawableTint.
 * It takes no variables and observes no fields, so its only work runs when the single invalidate
 * bit is set. The constructor maps three views, clears their tags, registers itself on the root
 * and calls invalidateAll, which schedules executeBindings to apply both drawables.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.util.ViewStyles.ViewDecorator;

public class EventDateBinding extends TextPairBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap = null;
    private final LinearLayout container;
    /**
     * Starts with all bits set, so the binding reports pending work until the constructor's
     * invalidateAll replaces the value with bit 1.
     */
    private long dirtyFlags = -1L;

    public EventDateBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots come back: index 0 the LinearLayout root, 1 the date text and 2 the time
        // text; with no id map and no includes, all three are located by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    private EventDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        date.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        time.setTag(null);
        setRootTag(root);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without keeping the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the drawables are applied on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 1) != 0) {
            Drawable drawable = AppCompatResources.getDrawable(date.getContext(), DrawableIds.icon_calendar_16dp);
            int textColorId = ColorIds.text_dark_secondary;
            // the adapter method is reached through a null receiver
            ((ViewDecorator) null).setStartDrawableTint(this.date, drawable, getColorFromResource(this.date, textColorId));
            ((ViewDecorator) null).setStartDrawableTint(time, AppCompatResources.getDrawable(time.getContext(), DrawableIds.ic_event_time2_16dp), getColorFromResource(time, textColorId));
        }
    }
}
