package biz.i20.alridor.channel.post.data;

import g.d.h0.f_2;

import kotlin.h0.c.l_2;

/**
 * Adapts a single-argument function to a consumer and drops its return value.
 */
final class PostsConsumer implements f_2 {
    private final l_2 function;

    PostsConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void h(Object value) {
        function.l(value);
    }
}
