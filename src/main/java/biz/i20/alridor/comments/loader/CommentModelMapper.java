/*
 * Turns a list of EntityWrapper entities into Comment objects, one per entity and in the same
 * order; the raw apply lets it serve as an RxJava map step.
 */
package biz.i20.alridor.comments.loader;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.type.message.Comment;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class CommentModelMapper<T, R> implements Function {
    public static final CommentModelMapper INSTANCE = new CommentModelMapper<>();

    public final List<Comment> toComments(List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList<Comment> comments =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (EntityWrapper entity : entities) {
            comments.add(new Comment(entity));
        }
        return comments;
    }

    @Override
    public Object apply(Object o) {
        // The input is cast unchecked to a List, so any element that is not an EntityWrapper fails
        // with a cast error inside the loop.
        return toComments((List) o);
    }
}
