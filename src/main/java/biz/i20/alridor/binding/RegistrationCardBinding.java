/*
 * Binds a contest card to a ContestListItem and colours the location and time icons by whether the
 * item's ContestVm reports active. setCard stores the item and sets bit 0x1, while invalidateAll
 * sets 0x2. executeBindings resolves the vm, picks one colour for both text views, and sets each
 * view's start drawable with that tint. A null item or a null vm counts as inactive.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.contest.list.ContestListItem;
import biz.i20.alridor.contest.list.ContestVm;
import biz.i20.alridor.util.ViewStyles;

public class RegistrationCardBinding extends CardDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are found by id. mapBindings is sized 6, which leaves slot 0 for the card
        // root and slots 1 and 2 for the two tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(biz.alridor.ids.ViewIds.in_card, 3);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.registration_indicator, 4);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.title, 5);
    }

    private long mDirtyFlags = -1;

    public RegistrationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegistrationCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                );
        this.card.setTag(null);
        this.locationText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.model, routing it through setCard. Any other id returns false.
        if (BR.model == variableId) {
            setCard((ContestListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable ContestListItem Card) {
        // Stores the item and sets bit 0x1, which is inside the 0x3 mask, so the next pass
        // recomputes both colours.
        this.model = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContestVm vm = null;
        ContestListItem itemValue = model;
        boolean vmIsActive = false;
        // 0x3 means the item changed or a full refresh was requested, and both cases lead to the
        // same recompute.
        long cardFlags = dirtyFlags & 0x3L;
        int timeColor;
        int placeColor;

        if (cardFlags != 0) {
            // read item.getVm()
            if (itemValue != null) {
                // With a null item, vm stays null and vmIsActive stays false.
                vm = itemValue.getVm();
            }
            if (vm != null) {
                vmIsActive = vm.isActive();
            }
            // Bits 0x4 to 0x20 only record which branch was taken; nothing later in the method
            // tests them.
            if (cardFlags != 0) {
                if (vmIsActive) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            // Example: an item whose vm is active gives saas_red for both icons. A null item, a
            // null vm or an inactive vm gives text_dark_primary.
            timeColor = getColorFromResource(this.timeText,
                    vmIsActive ? ColorIds.saas_red : ColorIds.text_dark_primary);
            placeColor = getColorFromResource(this.locationText,
                    vmIsActive ? ColorIds.saas_red : ColorIds.text_dark_primary);
        } else {
            timeColor = 0;
            placeColor = 0;
        }

        // This uses the same mask as the colour computation, so the zero colours from the else
        // branch are never applied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextView view = this.locationText;
            // Loads each icon by id through AppCompatResources and passes it, with the chosen
            // colour, to setStartDrawableTint.
            ViewStyles.ViewDecorator.setStartDrawableTint(view, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), DrawableIds.ic_place_stroke_20dp), placeColor);
            TextView view1 = this.timeText;
            ViewStyles.ViewDecorator.setStartDrawableTint(view1, androidx.appcompat.content.res.AppCompatResources.getDrawable(view1.getContext(), DrawableIds.ic_event_time), timeColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 4 (0x10L): vm is not active
        flag 3 (0x8L), flag 5 (0x20L): vm is active
    flag mapping end*/
}
