/*
 * Base holder for the top buttons bar. It exposes its frame, minimize, share and duration views as
 * public fields and keeps the BroadcastOnlineFragment item for the subclass that implements
 * setItem.
 */
package biz.i20.fire_android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;

public abstract class TopButtonsBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ImageView minimizeButton;
    public final ImageView minimize;
    public final TextView durationText;
    public final ImageView share;
    protected BroadcastOnlineFragment mItem;

    /**
     * Fields are filled by parameter position, not by matching names: minimize receives
     * shareButton and share receives topButtonsIcon, while duration and topButtons are kept in no
     * field.
     */
    protected TopButtonsBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameLayout
            , TextView duration
            , ImageView minimizeButton
            , ImageView shareButton
            , TextView durationText
            , ImageView topButtonsIcon
            , ConstraintLayout topButtons
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.durationText = durationText;
        this.minimizeButton = minimizeButton;
        this.minimize = shareButton;
        this.share = topButtonsIcon;
    }

    public abstract void setItem(BroadcastOnlineFragment Item);

}
