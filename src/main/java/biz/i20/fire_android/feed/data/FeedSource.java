package biz.i20.fire_android.feed.data;

import java.util.List;

import biz.i20.fire_android.model.FieldInfo;
import io.reactivex.Observable;

/**
 * Where the fire emojis (name, machine name, picture) come from.
 */
public interface FeedSource {
    Observable<List<FieldInfo>> getEmojis();
}
