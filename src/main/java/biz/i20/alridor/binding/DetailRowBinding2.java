package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row with start, duration and finish texts, an image, a checkbox named defaultRadioBtn and a
 * text. Fields take the constructor arguments in the same order.
 */
public abstract class DetailRowBinding2 extends ViewDataBinding {
    public final TextView start;
    public final TextView duration;
    public final TextView finish;
    public final ImageView image;
    public final CheckBox defaultRadioBtn;
    public final TextView text;

    protected DetailRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView start, TextView duration, TextView finish, ImageView image,
                                CheckBox defaultRadioBtn, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.start = start;
        this.duration = duration;
        this.finish = finish;
        this.image = image;
        this.defaultRadioBtn = defaultRadioBtn;
        this.text = text;
    }
}
