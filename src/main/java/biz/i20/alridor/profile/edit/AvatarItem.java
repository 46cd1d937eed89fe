/*
 * A profile item with the my-profile layout that takes its avatar image from the binding's avatar
 * view. The URL, title, presence flag and click callback are all handed on to ProfileItemBase.
 */
package biz.i20.alridor.profile.edit;

import android.widget.ImageView;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.SpaceBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AvatarItem extends ProfileItemBase<SpaceBinding> {
    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public ImageView getAvatarView(SpaceBinding binding) {
        return binding.avatar;
    }

    public AvatarItem(String avatarUrl, String itemTitle, boolean avatarPresent, Function0<Unit> onAvatarClicked) {
        super(avatarUrl, itemTitle, avatarPresent, onAvatarClicked);
        this.layoutId = R.layout.item_my_profile;
    }

    public AvatarItem(String avatarUrl, String itemTitle, boolean avatarPresent, Function0<Unit> onAvatarClicked,
            int mask, DefaultConstructorMarker marker) {
        // Each mask bit marks one parameter as left to its default: 2 gives an empty title, 4 sets
        // avatarPresent to true, and 8 gives a no-op click, while avatarUrl has no default. For
        // example, mask 6 keeps the URL and the callback but uses "" and true.
        this(avatarUrl, (mask & 2) != 0 ? "" : itemTitle, (mask & 4) != 0 ? true : avatarPresent,
                (mask & 8) != 0 ? () -> Unit.INSTANCE : onAvatarClicked);
    }

    private final int layoutId;
}
