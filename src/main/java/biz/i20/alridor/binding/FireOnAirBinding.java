/*
 * Binds an event row layout, which includes a partial layout held as an ItemCountBinding, to nine
 * variables. Each setter stores a value into a superclass field, sets one dirty bit and requests a
 * rebind. executeBindings snapshots the bits and pushes each stored value to its views only when
 * that value's bit or the full-rebind bit 1024 is set. Some values are passed on to the included
 * holder, which is invalidated, checked for pending work and executed together with this binding.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.x1.j.nearestevent.NearestEventItem;
import biz.i20.alridor.util.ViewStyles;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class FireOnAirBinding extends DownloadItemBinding {

    // Fields
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: the include sits in the view at slot 1 and its binding goes into slot 9,
        // while slots 10 and 11 come from the view-id lookup below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"partial_fire_on_air"}, new int[]{9}, new int[]{LayoutIds.partial_fire_on_air});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_frame, 10);
        sViewsWithIds.put(ViewIds.user_image, 11);
    }

    private final TextView endDateView;
    private final FrameLayout fireFrame;
    private final LinearLayout dateContainer;
    private final TextView startDateView;
    /**
     * Bits: 1 holder changed, 2 count, 4 title, 32 setLoading, 64 download, 128 setProgress, 256
     * subtitle, 512 setSelected, 1024 full rebind.
     */
    private long dirtyFlags = -1L;

    public FireOnAirBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FireOnAirBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included holder from slot 9, which
        // onFieldChange routes to onLoadingChanged.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (View) bindings[2], (ItemCountBinding) bindings[9], (LinearLayout) bindings[10], (TextView) bindings[4], (ProgressBar) bindings[7], (ImageView) bindings[11], (TextView) bindings[3]);

        this.divider.setTag(null);
        this.icon.setTag(null);
        // Registers the included binding as part of this one, so changes inside it report back
        // through onFieldChange.
        setContainedBinding(this.holder);
        this.dateContainer = (LinearLayout) bindings[0];
        this.dateContainer.setTag(null);
        this.fireFrame = (FrameLayout) bindings[1];
        this.fireFrame.setTag(null);
        this.startDateView = (TextView) bindings[6];
        this.startDateView.setTag(null);
        this.endDateView = (TextView) bindings[8];
        this.endDateView.setTag(null);
        this.placeName.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The holder's pending work counts too, so this returns true while the holder still needs
        // binding even when this binding's own flags are clear.
        if (this.holder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        // Invalidating the holder here keeps both bindings in step; the holder is then executed at
        // the end of executeBindings.
        this.holder.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onLoadingChanged((ItemCountBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onLoadingChanged(ItemCountBinding ItemCountBinding, int fieldId) {
        // Only a change covering all of the holder's fields sets bit 1; a single-field change
        // returns false and marks nothing here.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.item == variableId) {
            setFeedItem((NearestEventItem) variable);
        }
        else if (BR.entity == variableId) {
            setItem((EntityWrapper) variable);
        }
        else if (BR.loading == variableId) {
            // Boolean and Integer variables are unboxed, so null values for loading, selected,
            // count or progress throw NullPointerException.
            setLoading((Boolean) variable);
        }
        else if (BR.download == variableId) {
            setDownload((EntityWrapper) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((Integer) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoading(boolean selected) {
        // Stored in mSelected under bit 32; executeBindings uses it for the icon's visibility.
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setProgress(int color) {
        // Stored in mProgress under bit 128; executeBindings treats it as a color for the divider
        // background, the holder count and the place name's text color.
        this.mProgress = color;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setDownload(EntityWrapper item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.download);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        // Under bit 2; executeBindings uses it as the progress bar value.
        this.mCount = count;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String name) {
        this.mSubtitle = name;
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Stored in mLoading under bit 512; executeBindings uses it for the fire frame's
        // visibility.
        this.mLoading = selected;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setItem(EntityWrapper item) {

    }

    public void setFeedItem(NearestEventItem item) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setter that runs during the bind
        // set fresh bits and request another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int count = this.mCount;
        String title = this.mTitle;
        boolean selected = this.mSelected;
        EntityWrapper item = this.mItem;
        int color = this.mProgress;
        String subtitle = this.mSubtitle;
        boolean loading = this.mLoading;
        // Each mask pairs one setter bit with 1024. After setProgress alone the flags are 128: 128
        // & 0x480 is nonzero so the color step runs, and every other mask gives 0. After
        // invalidateAll, 1024 matches all seven masks.
        long selectedFlag = (dirtyFlags & 0x420L);
        long progressFlag = (dirtyFlags & 0x402L);
        long titleFlag = (dirtyFlags & 0x404L);
        long dateFlag = (dirtyFlags & 0x440L);
        long colorFlag = (dirtyFlags & 0x480L);
        long subtitleFlag = (dirtyFlags & 0x500L);
        long loadingFlag = (dirtyFlags & 0x600L);

        // One color value drives three views, so the divider, the holder count and the place-name
        // text always change together.
        if (colorFlag != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(color));
            this.holder.setCount(color);
            this.placeName.setTextColor(color);
        }
        if (subtitleFlag != 0) {
            this.holder.setLabel(subtitle);
        }
        if (selectedFlag != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.icon, selected);
        }
        if (loadingFlag != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.fireFrame, loading);
        }
        // Both dates are read from the item given to setDownload, using the field names dateStart
        // and dateEnd.
        if (dateFlag != 0) {
            ViewStyles.TimeFormatter.bindTime(this.startDateView, item, "dateStart", null);
            ViewStyles.TimeFormatter.bindTime(this.endDateView, item, "dateEnd", null);
        }
        if (progressFlag != 0) {
            this.progressBar.setProgress(count);
        }
        if (titleFlag != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Runs outside every mask, so the holder binds its own pending work on each pass,
        // including one where only bit 1 was set.
        ViewDataBinding.executeBindingsOn(this.holder);
    }
}
