package biz.i20.fire_android.feed.data;

import java.util.List;

import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.apikey.ItemsResponse;
import biz.i20.fire_android.model.FieldInfo;
import io.reactivex.Observable;

/**
 * The fire emojis from the server's emoji list (fire/emoji/list), first page of up to 100.
 */
public final class ApiFeedSource implements FeedSource {
    private final FireApi api;

    public ApiFeedSource(FireApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<FieldInfo>> getEmojis() {
        return api.fetchEmojiList(100, 0).map(ItemsResponse::getData).toObservable();
    }
}
