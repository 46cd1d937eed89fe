package biz.i20.fire_android.data.remote;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.model.FieldInfo;
import biz.i20.fire_android.model.UrlBody;
import biz.i20.fire_android.repository2.PagedContentApi;
import io.reactivex.Maybe;

/**
 * The fire emoji list (fire/emoji/list) as EmojiData: the machine name is the emoji's tag and
 * type, the image its picture.
 */
public final class EmojiServiceWrapper {
    private final PagedContentApi api;

    public EmojiServiceWrapper(PagedContentApi api) {
        this.api = api;
    }

    /** One page of at most limit emojis, starting at offset. */
    public Maybe<List<EmojiData>> getEmojis(int limit, int offset) {
        return api.fetchPage(offset, limit).map(response -> {
            List<EmojiData> emojis = new ArrayList<>();
            for (FieldInfo info : response.getData()) {
                UrlBody image = info.getImage();
                emojis.add(new EmojiData(info.getFieldMachineName(), info.getFieldMachineName(), info.getWeight(),
                        image != null ? Uri.parse(image.getUrl()) : Uri.EMPTY));
            }
            return emojis;
        }).toMaybe();
    }
}
