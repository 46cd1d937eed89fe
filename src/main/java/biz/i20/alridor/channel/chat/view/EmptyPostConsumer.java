/*
 * A shared no-op callback that takes a PostWrapper and is ChannelReadyView's default post-click
 * handler. invoke casts its argument, ignores it and returns Unit.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmptyPostConsumer extends Lambda implements Function1 {

    public static final EmptyPostConsumer INSTANCE = new EmptyPostConsumer();

    EmptyPostConsumer() {
        super(1);
    }

    public final void ignorePost(PostWrapper it) {
        // A null post is rejected even though nothing else happens.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object it) {
        this.ignorePost((PostWrapper) it);
        return Unit.INSTANCE;
    }
}
