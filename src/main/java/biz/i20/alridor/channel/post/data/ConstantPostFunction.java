package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.gson.m_2;

import g.d.h0.g_2;

/**
 * Ignores the response and always returns the post captured at construction, turning a server
 * reply into the original post.
 */
final class ConstantPostFunction<T, R>
implements g_2<
                EntityResponse<m_2>,
                PostWrapper
> {
    final PostWrapper post;

    ConstantPostFunction(PostWrapper post) {
        this.post = post;
    }

    @Override
    public final PostWrapper f(EntityResponse<m_2> response) {
        return this.post;
    }
}
