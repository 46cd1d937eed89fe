/*
 * Wraps one comment together with its avatar-click callback and a display date formatted lazily
 * from the comment's creation time. The formatter is built once, when the class is initialised,
 * from a string resource read through the app context, so every instance uses that one pattern.
 */
package biz.i20.alridor.comments.adapter;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.data.database.wrapper.type.message.Comment;
import biz.i20.data.database.profile.Profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.format.DateTimeFormatter;

public final class CommentModel {

    private final Comment comment;

    /**
     * Kotlin's default lazy is synchronized, so it formats the date once on first access and
     * returns the cached string after that.
     */
    private final Lazy createdDate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return comment.getCreatedAt().format(dateFormatter);
        }
    });

    private final Function1<Profile, Unit> onAvatarClick;

    public CommentModel(Comment comment, Function1<? super Profile, Unit> onAvatarClick) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(onAvatarClick, "onAvatarClick");
        this.comment = comment;
        // An unchecked cast narrows the wildcard parameter type; the callback is stored as given.
        this.onAvatarClick = (Function1<Profile, Unit>) onAvatarClick;
    }

    public final Comment getComment() {
        return comment;
    }

    public final String getCreatedDate() {
        return (String) createdDate.getValue();
    }

    public final Function1<Profile, Unit> getOnAvatarClick() {
        return onAvatarClick;
    }

    private static final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern(ZalveroViewsKt.getAppContext().getString(StringIds.comment_date_format));

    @Override
    public boolean equals(Object o) {
        // Only the comment counts for equality and for hashCode; the callback is ignored by both.
        return (o instanceof CommentModel) 
                && Intrinsics.areEqual(((CommentModel) o).comment, this.comment);
    }

    @Override
    public int hashCode() {
        Comment comment = this.comment;
        // The hash is the comment's hash times 31, so a comment hash of 7 gives 217; like equals,
        // it depends only on the comment.
        return (comment != null ? comment.hashCode() : 0) * 31;
    }

    @Override
    public String toString() {
        return comment + " " + getCreatedDate();
    }
}
