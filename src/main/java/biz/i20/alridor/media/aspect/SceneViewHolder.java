/*
 * Binds one PartItem to a view_fire_content row. bind fills observable fields for the title,
 * formatted duration, icon, content count and contents flag, and writes the author and fire counts
 * straight to their text views. It then starts an AspectImageLoader for the preview image. The
 * observables are created once per holder and reused, so each bind overwrites the values left by
 * the item shown before; the getters expose them to readers of the holder.
 */
package biz.i20.alridor.media.aspect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;

import biz.i20.alridor.binding.ViewFireContentBinding;
import biz.talretix.fire_android.DrawableIds;
import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.observable.BooleanObservable;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.partitem.PartItem;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.time.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Duration;

public final class SceneViewHolder extends BindingViewHolder<PartItem, ViewFireContentBinding>
{
    private StringObservable title;
    private StringObservable date;
    private ObservableInt iconRes;
    private StringObservable itemCount;
    /**
     * Set on each bind from hasContents.
     */
    private BooleanObservable description;

    public SceneViewHolder(final ViewFireContentBinding viewFireContentBinding) {
        super(viewFireContentBinding);
        Intrinsics.checkNotNullParameter(viewFireContentBinding, "binding");
        title = new StringObservable();
        date = new StringObservable();
        iconRes = new ObservableInt();
        itemCount = new StringObservable();
        description = new BooleanObservable();
    }

    /**
     * Formats the part's duration as clock text, or returns null when the part has no duration.
     */
    private final String formatDate(final PartItem partItem) {
        final Duration date = partItem.getDuration();
        String format;
        if (date == null) {
            format = null;
        }
        else {
            // Keeps whole seconds only and drops the nanosecond part, so a 90.7 s duration becomes
            // 90000 ms.
            final long millis = date.getSeconds() * 1000;
            // TimeFormatter picks the pattern from the duration's length.
            final String patternForDuration = TimeFormatter.patternForDuration(millis);
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternForDuration, Locale.getDefault());
            // With GMT the millisecond count formats as elapsed time with no zone offset added, so
            // 90000 ms fills the pattern's fields as 1 minute 30 seconds.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            format = simpleDateFormat.format(millis);
        }
        return format;
    }

    // Acts that have a table of contents get the playlist icon.
    private final int resolveIcon(final PartItem partItem) {
        // Only StreamItem parts can carry a table of contents; any other PartItem gets the play
        // icon.
        final boolean isActInfo = partItem instanceof StreamItem;
        Number count = null;
        final StreamItem actInfo = (StreamItem) (!isActInfo ? null : partItem);
        if (actInfo != null) {
            final StreamItem.StreamMeta meta = actInfo.getMeta();
            if (meta != null) {
                final List<TimelineEntry> tableOfContents = meta.getTableOfContents();
                if (tableOfContents != null) {
                    final Number size = tableOfContents.size();
                    // An empty table counts as none, so zero entries also fall through to the play
                    // icon.
                    if (size.intValue() > 0) {
                        count = size;
                    }
                    if (count != null) {
                        count.intValue();
                        return DrawableIds.ic_playlist;
                    }
                }
            }
        }
        // Reached for non-stream parts, a missing meta, and a missing or empty table.
        return DrawableIds.ic_act_list_item_play;
    }

    /**
     * Returns the number of table-of-contents entries as text, or null when there are none: three
     * entries give "3", zero entries give null.
     */
    private final String countText(final PartItem partItem) {
        final boolean isActInfo = partItem instanceof StreamItem;
        String value = null;
        final StreamItem actInfo = (StreamItem) (!isActInfo ? null : partItem);
        if (actInfo != null) {
            final StreamItem.StreamMeta meta = actInfo.getMeta();
            if (meta != null) {
                final List<TimelineEntry> tableOfContents = meta.getTableOfContents();
                if (tableOfContents != null) {
                    Number count = tableOfContents.size();
                    if (count.intValue() <= 0) {
                        count = null;
                    }
                    if (count != null) {
                        value = String.valueOf(count.intValue());
                    }
                }
            }
        }
        return value;
    }

    @Override
    public void bind(final PartItem partItem) {
        Intrinsics.checkNotNullParameter(partItem, "data");
        super.bind(partItem);
        this.title.set(partItem.getTitle());
        this.date.set(this.formatDate(partItem));
        final TextView usersCount = ((ViewFireContentBinding) this.getBinding()).usersCount;
        Intrinsics.checkNotNullExpressionValue(usersCount, "binding.usersCount");
        // The author and fire counts go straight to their views rather than through observables.
        usersCount.setText((CharSequence) String.valueOf(partItem.getFireAuthorsCount()));
        final TextView firesCount = ((ViewFireContentBinding) this.getBinding()).firesCount;
        Intrinsics.checkNotNullExpressionValue(firesCount, "binding.firesCount");
        firesCount.setText((CharSequence) String.valueOf(partItem.getFireCount()));
        this.iconRes.set(this.resolveIcon(partItem));
        this.itemCount.set(this.countText(partItem));
        // This flag comes from hasContents, not from the table size that the icon and count use.
        this.description.set(partItem.hasContents());
        final ViewFireContentBinding binding = (ViewFireContentBinding) this.getBinding();
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        final View root = ((ViewDataBinding) binding).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        final Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // A new loader is made on each bind from the row's context; it is given the part before
        // load targets the preview view.
        final AspectImageLoader aspectImageLoader = new AspectImageLoader(context);
        aspectImageLoader.bind(partItem);
        final ImageView preview = ((ViewFireContentBinding) this.getBinding()).preview;
        Intrinsics.checkNotNullExpressionValue(preview, "binding.preview");
        aspectImageLoader.load(preview);
    }

    public final StringObservable getDate() {
        return this.date;
    }

    public final ObservableInt getIconRes() {
        return this.iconRes;
    }

    public final StringObservable getItemCount() {
        return this.itemCount;
    }

    public final StringObservable getTitle() {
        return this.title;
    }

    public final BooleanObservable getDescription() {
        return this.description;
    }
}
