/*
 * Declares the views a detail item layout exposes and a protected CommentUiModel slot for a
 * concrete binding. The constructor passes the root and local field count to ViewDataBinding and
 * then stores the six views it receives in public final fields, each from the parameter of the
 * same name. Storing and rebinding a new model is left to the abstract setViewModel.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.comment.item.CommentUiModel;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    protected CommentUiModel viewModel;

    protected ItemDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView thumbnail, TextView titleText, LinearLayout actionBar, ImageButton closeButton,
                                    TextView subtitleText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.actionBar = actionBar;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    public abstract void setViewModel(@Nullable CommentUiModel commentUiModel);
}
