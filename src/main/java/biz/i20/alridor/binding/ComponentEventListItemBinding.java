/*
 * Data binding for an event list card. Eleven views are mapped from the inflated layout, with slot
 * 0 the card and slot 1 the time label, and passed to the superclass in its parameter order. No
 * fields are observed and setModel keeps nothing. The only work happens in executeBindings after
 * invalidateAll, where the time label gets an event-time start drawable tinted with the theme's
 * default element tint color.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.util.ThemeColors;
import biz.i20.alridor.util.ViewStyles;

public class ComponentEventListItemBinding extends TagCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ViewIds.favorite_button, 2);
        SPARSE_VIEW_IDS.put(ViewIds.terms_and_tracks, 3);
        SPARSE_VIEW_IDS.put(ViewIds.title, 4);
        SPARSE_VIEW_IDS.put(ViewIds.place, 5);
        SPARSE_VIEW_IDS.put(ViewIds.comment, 6);
        SPARSE_VIEW_IDS.put(ViewIds.schedule_container, 7);
        SPARSE_VIEW_IDS.put(ViewIds.time_left, 8);
        SPARSE_VIEW_IDS.put(ViewIds.time_before, 9);
        SPARSE_VIEW_IDS.put(ViewIds.badge, 10);
    }

    public ComponentEventListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ComponentEventListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 are the tagged views, the card and the time label, whose tags are cleared
        // below. The other slots come from the id table.
        super(bindingComponent, root, 0, (ImageView) bindings[10], (MaterialCardView) bindings[0], (TextView) bindings[6], (CheckBox) bindings[2], (TextView) bindings[5], (LinearLayout) bindings[7], (FlexboxLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[4]);
        // -1 sets every bit until invalidateAll replaces it with 2.
        this.dirtyFlags = -1;
        this.card.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the value unbound.
        if (BR.viewModel != variableId) {
            return false;
        }
        setModel((EventListItem) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    @Override
    public void setModel(EventListItem ViewModel) {

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll, so the drawable is applied at construction and after
        // explicit invalidations, not when a new item is set.
        if ((dirtyFlags & 2) != 0) {
            // The tint color is looked up through ThemeColors.toColorInt with ThemeManager's
            // ELEMENT_DEFAULT_TINT_COLOR each time this block runs.
            TextView textView = this.time;
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(textView, AppCompatResources.getDrawable(textView.getContext(), DrawableIds.ic_event_time), ThemeColors.toColorInt(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
        }
    }
}
