/*
 * A shared no-op callback that takes a post and a liked flag. ChannelReadyView uses it as the
 * default like handler until setOnLikeChanged replaces it.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyLikeConsumer extends Lambda implements Function2 {

    public static final EmptyLikeConsumer INSTANCE = new EmptyLikeConsumer();

    EmptyLikeConsumer() {
        super(2);
    }

    public final void ignoreLike(PostWrapper post, boolean liked) {
        Intrinsics.checkNotNullParameter(post, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object post, Object liked) {
        // Unboxing the flag throws if it is given a null Boolean.
        this.ignoreLike((PostWrapper) post, ((Boolean) liked).booleanValue());
        return Unit.INSTANCE;
    }
}
