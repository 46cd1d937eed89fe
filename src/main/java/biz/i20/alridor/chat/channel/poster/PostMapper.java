package biz.i20.alridor.chat.channel.poster;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.object.entities.post.Post;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class PostMapper extends TypedFunctionReference<Post> implements Function1<EntityWrapper, Post> {

    public final static PostMapper INSTANCE = new PostMapper();

    PostMapper() {
        // Describes a reference to the Post constructor that takes an EntityObject, with one
        // argument.
        super(1, Post.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Post invoke(EntityWrapper p1) {
        return new Post(p1);
    }
}
