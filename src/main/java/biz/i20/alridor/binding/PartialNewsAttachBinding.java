/*
 * Base binding for a news photo attachment row. It keeps the row's two images, its container and
 * two text views, and leaves setting the NewsPhotoAttachView item to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.news.attach.NewsPhotoAttachView;

public abstract class PartialNewsAttachBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout modeAttached;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView title;

    protected NewsPhotoAttachView model;

    /**
     * The arguments map by position, whatever their names: the first image to leftIcon, the second
     * to image, the container to modeAttached, message to titleText and date to title.
     */
    protected PartialNewsAttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView hourIndicator, ImageView minuteIndicator, ConstraintLayout container,
                                TextView message, TextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = hourIndicator;
        this.image = minuteIndicator;
        this.modeAttached = container;
        this.titleText = message;
        this.title = date;
    }

    public abstract void setItem(NewsPhotoAttachView item);
}
