/*
 * Rx consumer that discards each emitted post list; the pagination subscription uses it because
 * that stream's work happens in doOnNext.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.data.database.d.q.channel.PostWrapper;

import io.reactivex.functions.Consumer;

import java.util.List;

final class NoOpPostsConsumer<T> implements Consumer {
    public static final NoOpPostsConsumer INSTANCE = new NoOpPostsConsumer<>();

    public final void onItemIgnored(List<PostWrapper> list) {
    }

    @Override
    public void accept(Object obj) {
        onItemIgnored((List) obj);
    }
}
