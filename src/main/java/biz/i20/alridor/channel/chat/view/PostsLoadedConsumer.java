/*
 * Side-effect consumer for the feed update stream: each emitted post list, empty or not, hides the
 * global progress bar, and the list itself is ignored.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.d.q.channel.PostWrapper;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PostsLoadedConsumer<T> implements Consumer {
    public static final PostsLoadedConsumer INSTANCE = new PostsLoadedConsumer<>();

    public final void onItemsLoaded(List<PostWrapper> list) {
        ViewHelper.instance.hideProgressBar();
    }

    @Override
    public void accept(Object obj) {
        onItemsLoaded((List) obj);
    }
}
