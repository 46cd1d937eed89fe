/*
 * Abstract data-binding holder for a download list row with an icon, a title, a count label, a
 * status icon, a progress bar and a nested ItemCountBinding. It declares eight abstract setters
 * for a concrete subclass to implement. Seven of them have a protected field with a matching name,
 * which starts at null, zero or false. setDownload has no matching field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.data.database.wrapper.EntityWrapper;

public abstract class DownloadItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    /**
     * Binding of an included layout, passed in already built, so the row reaches that layout's
     * views through holder.
     */
    @NonNull
    public final ItemCountBinding holder;
    @NonNull
    public final TextView placeName;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView titleText;
    protected EntityWrapper mItem;
    protected int mCount;
    /**
     * Plain int with no range check in this class.
     */
    protected int mProgress;
    protected String mTitle;
    protected String mSubtitle;
    protected boolean mLoading;
    protected boolean mSelected;

    /**
     * placeName receives the countText argument, so writing to placeName changes the count text
     * view.
     */
    protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, View divider, ItemCountBinding holder, LinearLayout content,
        TextView countText, ProgressBar progressBar, ImageView statusIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.holder = holder;
        this.placeName = countText;
        this.progressBar = progressBar;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
    }

    public abstract void setLoading(boolean Loading);

    public abstract void setProgress(int Progress);

    /**
     * Takes the same EntityWrapper type as setItem, but only setItem has a matching field (mItem)
     * in this class.
     */
    public abstract void setDownload(@Nullable biz.i20.data.database.wrapper.EntityWrapper Download);

    public abstract void setCount(int Count);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setSubtitle(@Nullable String Subtitle);

    public abstract void setSelected(boolean Selected);

    public abstract void setItem(@Nullable biz.i20.data.database.wrapper.EntityWrapper Item);

}
