/*
 * Maps any entity response to the post given at construction, so a request chain can end by
 * emitting a known post once the server replies, whatever the reply holds.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

final class ConstantPostFunction<T, R>
implements Function<
                EntityResponse<JsonObject>,
                PostWrapper
> {
    final PostWrapper post;

    ConstantPostFunction(PostWrapper post) {
        this.post = post;
    }

    @Override
    public final PostWrapper apply(EntityResponse<JsonObject> response) {
        return this.post;
    }
}
