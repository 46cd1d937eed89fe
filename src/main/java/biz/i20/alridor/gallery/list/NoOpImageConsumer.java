package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Consumer;
import biz.i20.data.database.object.wrap.assets.AssetImage;

/**
 * Subscriber for items that need no further handling, because the stream has already processed
 * them.
 */
final class NoOpImageConsumer<T> implements Consumer<AssetImage> {
    public static final NoOpImageConsumer INSTANCE = new NoOpImageConsumer<>();

    NoOpImageConsumer() {
    }

    @Override
    public final void accept(AssetImage image) {
    }
}
