/*
 * Abstract base binding for a row with an image, two text views and a badge image, carrying a
 * nullable menu-image model as its item; subclasses implement setItem to push that model into the
 * views.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class AvatarRowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView defaultImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView eventName;
    @androidx.annotation.NonNull
    public final android.widget.TextView eventShortName;
    /**
     * This is the only view marked nullable, so callers should check it before use.
     */
    @androidx.annotation.Nullable
    public final android.widget.ImageView badgeView;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.eventlist.InstanceMenuImageModel mItem;

    /**
     * The parameter names differ from the fields: avatarView is stored as defaultImage, nameView
     * as eventName and detailView as eventShortName.
     */
    protected AvatarRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarView
        , android.widget.TextView nameView
        , android.widget.TextView detailView
        , android.widget.ImageView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultImage = avatarView;
        this.eventName = nameView;
        this.eventShortName = detailView;
        this.badgeView = badgeView;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.eventlist.InstanceMenuImageModel Item);
}
