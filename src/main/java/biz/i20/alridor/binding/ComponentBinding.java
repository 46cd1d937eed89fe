/*
 * Gives subclasses final references to the views of an item layout: an author name, an avatar with
 * its overlay, content and footer containers, a pointer image, and two nested bindings for an
 * image grid and a text part. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores each reference once.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentBinding extends ViewDataBinding {
    
    public final TextView authorName;
    public final View avatarOverlay;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView messageUserAvatar;
    public final ImageView pointer;
    public final ImageGridBinding postImage;
    public final ChannelTextPartialBinding textPart;
    
    protected ComponentBinding(Object bindingComponent, View root, int localFieldCount
        , TextView authorName
        , View avatarOverlay
        , ConstraintLayout contentLayout
        , ConstraintLayout footerLayout
        , ImageView messageUserAvatar
        , ImageView pointer
        ,ImageGridBinding postImage
        ,ChannelTextPartialBinding textPart
    ) {
        // localFieldCount sizes ViewDataBinding's table of observed fields, one entry per field a
        // subclass watches; these view references are not part of that count.
        super(bindingComponent, root, localFieldCount);
        this.authorName = authorName;
        this.avatarOverlay = avatarOverlay;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.messageUserAvatar = messageUserAvatar;
        this.pointer = pointer;
        this.postImage = postImage;
        this.textPart = textPart;
    }
}
