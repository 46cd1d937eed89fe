/*
 * Presents one timeline entry of a stream item as a non-live PartItem. It reads duration and fire
 * counts from the entry and takes its thumbnail from the parent item.
 */
package biz.i20.fire_android.partitem;

import android.content.Context;

import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.model.Thumbnail;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Duration;

public final class ActPartItem implements PartItem {
    private final StreamItem parent;
    private final TimelineEntry part;

    public ActPartItem(StreamItem streamItem, TimelineEntry timelineEntry) {
        Intrinsics.checkNotNullParameter(streamItem, "parent");
        Intrinsics.checkNotNullParameter(timelineEntry, "part");
        this.parent = streamItem;
        this.part = timelineEntry;
    }

    @Override
    public Duration getDuration() {
        // The part's length is taken as whole seconds.
        Duration duration = Duration.ofSeconds(this.part.getLength());
        Intrinsics.checkNotNullExpressionValue(duration, "Duration.ofSeconds(part.length)");
        return duration;
    }

    @Override
    public int getFireCount() {
        // Both counts are read from the part's meta object on every call, with no caching here.
        return this.part.getOrCreateMeta().getFires();
    }

    @Override
    public int getFireAuthorsCount() {
        return this.part.getOrCreateMeta().getFireAuthors();
    }

    @Override
    public String getTitle() {
        String comment = this.part.getComment();
        // A null part comment falls back to the parent's title.
        return comment != null ? comment : this.parent.getData().getTitle();
    }

    @Override
    public boolean isLive() {
        // Returns false, as hasContents does.
        return false;
    }

    @Override
    public Thumbnail getThumbnail(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        return this.parent.getData().pickThumbnail(context);
    }

    @Override
    public boolean hasContents() {
        return false;
    }

    @Override
    public ActivityPart createPlayerInfo() {
        // Builds a new ActivityPart on each call, pairing the parent with this non-null part.
        return new ActivityPart(this.parent, this.part);
    }
}
