package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the title; imageDrawable is accepted but dropped.
 */
public abstract class TitleBinding6 extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected TitleBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageDrawable, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = titleText;
    }

}
