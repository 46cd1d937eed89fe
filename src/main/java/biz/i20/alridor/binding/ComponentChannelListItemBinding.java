/*
 * Abstract binding for one row of a channel list, exposing the row's text views, avatar image and
 * selection checkbox as final fields fixed at construction.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentChannelListItemBinding extends ViewDataBinding {
    public final TextView date;
    public final TextView dialogTitle;
    public final TextView lastMessage;
    public final ImageView myAva;
    public final CheckBox selectCb;
    public final TextView unread;

    /**
     * Argument names differ from the fields: start feeds date, duration feeds dialogTitle, finish
     * feeds lastMessage, defaultRadioBtn feeds selectCb and text feeds unread, so callers must
     * pass views in exactly this order.
     */
    protected ComponentChannelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView start, TextView duration, TextView finish, ImageView image,
                                CheckBox defaultRadioBtn, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = start;
        this.dialogTitle = duration;
        this.lastMessage = finish;
        this.myAva = image;
        this.selectCb = defaultRadioBtn;
        this.unread = text;
    }
}
