/*
 * A list item with the add-new-education layout that holds a no-argument click callback, exposed
 * through getOnAddNewEducationClick. The no-argument constructor gives it a callback that does
 * nothing.
 */
package biz.i20.alridor.profile.edit;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddEducationItem extends DataBindingItem<ItemBinding> {
    private final Function0<Unit> onAddNewEducationClick;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final Function0<Unit> getOnAddNewEducationClick() {
        return this.onAddNewEducationClick;
    }

    public AddEducationItem() {
        // Mask 1 marks the callback as left out, so the null passed here is replaced by a no-op.
        this(null, 1, null);
    }

    public AddEducationItem(Function0<Unit> onAddNewEducationClick) {
        super();
        this.onAddNewEducationClick = onAddNewEducationClick;
        this.layoutId = R.layout.item_my_profile_add_new_education;
    }

    // Without a click handler the item does nothing when clicked
    public AddEducationItem(Function0<Unit> onAddNewEducationClick, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 of mask is read, and any other bits leave the given handler in place.
        this((mask & 1) != 0 ? () -> Unit.INSTANCE : onAddNewEducationClick);
    }

    private final int layoutId;
}
