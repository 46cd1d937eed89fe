package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import biz.i20.alridor.channel.author.PostModel;
import biz.i20.data.database.objects.wrap.chat.Post;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function reference to PostModel.fetchPost, used to turn models back into Post objects.
 */
final class PostFetcher extends k_2 implements l_2<PostModel, Post> {
	public static final PostFetcher INSTANCE = new PostFetcher();

    PostFetcher() {
		super(1, PostModel.class, "fetchPost", "fetchPost()Lbiz/i20/data/database/object/wrap/chat/Post;", 0);
	}

    @Override // kotlin.h0.c.l_2
    public final Post l(PostModel p1) {
        // The model must not be null.
        kotlin.h0.d.l_2.g(p1, "p1");
        return p1.fetchPost();
    }
}
