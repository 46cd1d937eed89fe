/*
 * Abstract holder for an avatar profile item with an icon, a flexbox of tags and an included
 * verified-badge binding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import biz.i20.alridor.profile.edit.AvatarProfileItem;

public abstract class TagsFlexBinding extends ViewDataBinding {

    public final ImageView icon;
    public final UserVerifiedBadgeBinding includedItem;
    public final FlexboxLayout tagsLayout;
    /**
     * Protected so a subclass can keep its item. No setter is declared in this class.
     */
    protected AvatarProfileItem viewModel;

    /**
     * emptyGuideline and divider are accepted but not stored, so only the icon, tag layout and
     * included badge binding are exposed.
     */
    protected TagsFlexBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, Space emptyGuideline, FlexboxLayout tagsLayout, View divider, UserVerifiedBadgeBinding includedItem) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.tagsLayout = tagsLayout;
        this.includedItem = includedItem;
    }
}
