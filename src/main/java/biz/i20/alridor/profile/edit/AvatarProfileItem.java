/*
 * Shows a profile avatar in the item_my_profile_big layout, using the binding's icon view as the
 * image target. The URL, title, mutable flag and click action go to ProfileItemBase. The editable
 * and required flags are only stored here and read back through their getters.
 */
package biz.i20.alridor.profile.edit;

import android.widget.ImageView;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.TagsFlexBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvatarProfileItem extends ProfileItemBase<TagsFlexBinding> implements ValidityListener {
    private final int layoutResId = R.layout.item_my_profile_big;
    private final boolean editable;
    private final boolean required;

    /**
     * Only editable and required are kept in this class; every other argument is handed to the
     * superclass unchanged.
     */
    public AvatarProfileItem(String avatarUrl, final boolean editable, String itemTitle, boolean mutable, boolean required, Function0<Unit> onAvatarClicked) {
        super(avatarUrl, itemTitle, mutable, onAvatarClicked);
        this.editable = editable;
        this.required = required;
    }

    // Default-argument constructor: every set bit in mask selects the default value of that parameter.
    public AvatarProfileItem(String avatarUrl, boolean editable, String itemTitle, boolean mutable, boolean required, Function0 onAvatarClicked, int mask, DefaultConstructorMarker marker) {
        // Example from the builder, mask 26 = 2 + 8 + 16: editable becomes false, mutable becomes
        // true even though false was passed, and required becomes false. Bits 4 and 32 are clear,
        // so the given title and click action are kept.
        this(avatarUrl, (mask & 2) != 0 ? false : editable, (mask & 4) != 0 ? "" : itemTitle, (mask & 8) != 0 ? true : mutable, (mask & 16) != 0 ? false : required, (mask & 32) != 0 ? NoOpClickAction.INSTANCE : onAvatarClicked);
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final boolean getRequired() {
        return this.required;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public ImageView getAvatarView(TagsFlexBinding binding) {
        return binding.icon;
    }
}
