/*
 * A consumer that ignores every ImageContent; the upload subscription uses the shared instance
 * because its doOnNext stage already handles each image.
 */
package biz.i20.alridor.gallery.list;

import io.reactivex.functions.Consumer;
import biz.i20.data.database.content.media.ImageContent;

final class NoOpImageConsumer<T> implements Consumer<ImageContent> {
    public static final NoOpImageConsumer INSTANCE = new NoOpImageConsumer<>();

    NoOpImageConsumer() {
    }

    @Override
    public final void accept(ImageContent image) {
    }
}
