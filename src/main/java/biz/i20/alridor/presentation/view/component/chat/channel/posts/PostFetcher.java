/*
 * A function reference that maps a PostModel to its PostWrapper by null-checking the model and
 * calling getPost. The superclass arguments give arity 1, the receiver class and a name and
 * signature for the reference, and getPosts applies it to rows already filtered to PostModel.
 */
package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import biz.i20.alridor.channel.author.PostModel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class PostFetcher extends TypedFunctionReference<PostWrapper> implements Function1<PostModel, PostWrapper> {
	public static final PostFetcher INSTANCE = new PostFetcher();

    PostFetcher() {
		super(1, PostModel.class, "fetchPost", "fetchPost()Lbiz/i20/data/database/object/wrap/chat/Post;", 0);
	}

    @Override // kotlin.jvm.functions.Function1
    public final PostWrapper invoke(PostModel model) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        return model.getPost();
    }
}
