/*
 * Concrete binding for an event list section card. mapBindings fills six slots, five views found
 * by id plus the time view at slot 1, and the constructor hands them to EventCardBinding in that
 * class's argument order. invalidateAll sets bit 0x2, and executeBindings acts only when that bit
 * is set, on the start drawable of the time view, so that step runs on the first pass and after
 * each later invalidateAll. Nothing is observed, and setVariable accepts only BR.viewModel.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.x1.j.section.EventSectionItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;
import biz.i20.alridor.util.ViewStyles;

public class ComponentListSectionBinding extends EventCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: 0 is the card root, 1 the time view, 2 text, 3 places, 4 arrow and 5 badge.
        sViewsWithIds.put(ViewIds.text, 2);
        sViewsWithIds.put(ViewIds.places, 3);
        sViewsWithIds.put(ViewIds.arrow, 4);
        sViewsWithIds.put(ViewIds.badge, 5);
    }
    private long dirtyFlags = -1L;

    public ComponentListSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        sIncludes, sViewsWithIds));
    }

    private ComponentListSectionBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // EventCardBinding expects arrow, badge, cardView, places, text, timeView, hence the slot
        // order 4, 5, 0, 3, 2, 1; passing the views in slot order would store them under the wrong
        // names.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (MaterialCardView) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // cardView (slot 0) and timeView (slot 1) are the two views missing from sViewsWithIds;
        // their tags are cleared once mapping is done.
        this.cardView.setTag(null);
        this.timeView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EventSectionItem) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EventSectionItem viewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so an invalidateAll arriving while the
        // bindings run sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ViewStyles.ViewDecorator viewModelIsACodeChallenge = null;

        // Example: after the constructor the copied flags are 0x2, so the check passes; on a pass
        // with no invalidation they are 0 and nothing is applied.
        if ((dirtyFlags & 0x2L) != 0) {
            {
                viewModelIsACodeChallenge.setStartDrawableTint(timeView, AppCompatResources.getDrawable(timeView.getContext(), DrawableIds.ic_event_time), ThemeColors.toColorInt(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR));
            }
        }
    }
}
