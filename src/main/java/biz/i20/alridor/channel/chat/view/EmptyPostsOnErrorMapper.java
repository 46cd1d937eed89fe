/*
 * Error fallback for onErrorReturn: whatever the Throwable, it yields a new empty mutable list,
 * which downstream treats as nothing to update.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class EmptyPostsOnErrorMapper<T, R> implements Function<Throwable, List<EntityWrapper>> {
    public static final EmptyPostsOnErrorMapper INSTANCE = new EmptyPostsOnErrorMapper<>();

    @Override
    public final List<EntityWrapper> apply(Throwable th) {
        return new ArrayList<>();
    }
}
