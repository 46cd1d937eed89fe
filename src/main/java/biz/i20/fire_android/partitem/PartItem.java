/*
 * Common view of a part: duration, fire counts, title, thumbnail and two flags, plus a factory for
 * an ActivityPart.
 */
package biz.i20.fire_android.partitem;

import android.content.Context;

import biz.i20.fire_android.model.Thumbnail;

import org.threeten.bp.Duration;

public interface PartItem {
    Duration getDuration();

    int getFireAuthorsCount();

    int getFireCount();

    ActivityPart createPlayerInfo();

    String getTitle();

    boolean isLive();

    Thumbnail getThumbnail(Context context);

    boolean hasContents();
}
