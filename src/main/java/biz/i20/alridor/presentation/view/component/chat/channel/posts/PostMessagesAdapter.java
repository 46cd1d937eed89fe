/*
 * A base chat list adapter for posts. A post factory turns each PostWrapper into the adapter's
 * message type before it is added, replaced or matched, and getPosts reads the wrapped posts back
 * out of the adapter rows. The factory starts as a placeholder that throws, so setPostFactory must
 * run before any add, update or contains call.
 */
package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import biz.i20.alridor.channel.author.PostModel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public abstract class PostMessagesAdapter<MESSAGE extends PostModel> extends MessagesListAdapter<MESSAGE> {

	private Function1<? super PostWrapper, ? extends MESSAGE> postFactory;

	public PostMessagesAdapter(String senderId, com.stfalcon.chatkit.messages.MessageHolders style, com.stfalcon.chatkit.commons.ImageLoader loader) {
		super(senderId, style, loader);
		postFactory = UninitializedPostFactory.INSTANCE;
	}

	public final void addPosts(List<PostWrapper> posts, boolean scroll) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(posts, "posts");
		kotlin.jvm.functions.Function1 factory = this.postFactory;
		// The list is presized to the input's size, each post goes through the factory in order,
		// and the whole batch is appended with a single addToEnd call.
		List out = new ArrayList(CollectionsKt.collectionSizeOrDefault(posts, 10));
		Iterator iterator = posts.iterator();
		while(iterator.hasNext()) {
			Object invoke = factory.invoke(iterator.next());
			out.add(invoke);
		}
		this.addToEnd(out, scroll);
	}

	public final void addPost(PostWrapper post, boolean scroll) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
		MESSAGE invoke = this.postFactory.invoke(post);
		this.addToStart(invoke, scroll);
	}

	public final List<PostWrapper> getPosts() {
		List<MessagesListAdapter.Wrapper> items = this.items;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "items");
		// Rows are unwrapped, anything that is not a PostModel is dropped, and each remaining
		// model yields its PostWrapper, kept in adapter order.
		return SequencesKt.toList(SequencesKt.map(SequencesKt.filterIsInstance(SequencesKt.map(CollectionsKt.asSequence(items),
						(Function1) ItemValueExtractor.INSTANCE), PostModel.class), PostFetcher.INSTANCE));
	}

	public final void setPostFactory(Function1<? super PostWrapper, ? extends MESSAGE> lVar) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lVar, "<set-?>");
		this.postFactory = lVar;
	}

	public final void updatePost(String id, PostWrapper post) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
		this.update(id, this.postFactory.invoke(post));
	}

	public final boolean containsPost(PostWrapper post) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(post, "post");
		// MessagesListAdapter.update reports whether a message with the same id was found, and it
		// also replaces that message with the newly built one, so this check rewrites any matching
		// row.
		return this.update(this.postFactory.invoke(post));
	}
}
