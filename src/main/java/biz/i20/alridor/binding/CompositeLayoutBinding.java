/*
 * Abstract binding that stores the views of a content area and a footer as final fields, each set
 * once by the protected constructor from the argument of the same name.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes authorName and footer ConstraintLayouts and their inner views. The footer content is a
 * nested ChannelTextPartialBinding, so its views are reached through textPart.
 */
public abstract class CompositeLayoutBinding extends ViewDataBinding {
    public final TextView authorName;
    public final View avatarOverlay;
    public final ConstraintLayout contentLayout;
    public final ImageView messageUserAvatar;
    public final ImageView pointer;
    public final ConstraintLayout footerLayout;
    /**
     * A nested binding rather than a View, so it carries its own pending-binding state, separate
     * from this object's.
     */
    public final ChannelTextPartialBinding textPart;

    /**
     * Arguments map one to one onto the fields with matching names, in declaration order; nothing
     * is checked, so a null view is stored as it is.
     */
    protected CompositeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView authorName, View avatarOverlay, ConstraintLayout contentLayout,
                                     ImageView messageUserAvatar, ImageView pointer, ConstraintLayout footerLayout,
                                     ChannelTextPartialBinding textPart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.contentLayout = contentLayout;
        this.messageUserAvatar = messageUserAvatar;
        this.pointer = pointer;
        this.footerLayout = footerLayout;
        this.textPart = textPart;
    }
}
