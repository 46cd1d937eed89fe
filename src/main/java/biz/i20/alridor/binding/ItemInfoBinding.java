/*
 * Abstract binding base that exposes a text badge, an icon, an image badge and a title text view
 * as public final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView programBadge;
    @NonNull
    public final TextView title;

    /**
     * Fields take views by position: badge from titleText, icon from icon, programBadge from image
     * and title from subtitleText.
     */
    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText, ImageView icon, ImageView image, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = titleText;
        this.icon = icon;
        this.programBadge = image;
        this.title = subtitleText;
    }
}
