/*
 * A thread adapter that uses the viewer's profile id as sender id, or "anonymous" when there is no
 * profile, and finds a post's neighbours. getSurrounding scans the given list twice by post id,
 * once for the entry before the post and once for the entry after it. It packs both results,
 * either of which may be null, into a Neighborhood.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.post;

import biz.i20.alridor.chat.channel.UrlAvatarImageLoader;
import biz.i20.alridor.chat.channel.Neighborhood;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.feed.item.PostRowVm;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.profile.Profile;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PostThreadAdapter extends PostMessagesAdapter<PostRowVm> {

	public PostThreadAdapter(Profile myProfile) {
		super(myProfile != null? String.valueOf(myProfile.getId()) : "anonymous", new PostItemTypes(),
				UrlAvatarImageLoader.INSTANCE );
	}

	public static Neighborhood getSurroundingDefault(PostThreadAdapter adapter, PostWrapper postWrapper, List list, int mask, Object obj) {
		// Bit 2 of mask swaps the passed list for the adapter's current posts: with mask 2 the
		// list argument is ignored, and with mask 0 it is used as given.
		if((mask & 2) != 0) {
			list = adapter.getPosts();
		}
		return adapter.getSurrounding(postWrapper, list);
	}

	/**
	 * Matches by id rather than by reference. When the post is absent or first, the index becomes
	 * -2 or -1, and getOrNull returns null for an out-of-range index.
	 */
	private final PostWrapper findPrevious(PostWrapper post, List<PostWrapper> list) {
		int i = 0;
		Iterator iterator = list.iterator();
		while(true) {
			if(iterator.hasNext()) {
				if(((PostWrapper) iterator.next()).getId() == post.getId()) {
					break;
				}
				i++;
			} else {
				i = -1;
				break;
			}
		}
		// For ids [5, 7, 9] and post 7, the loop stops at i = 1, so index 0 is read and post 5 is
		// returned.
		return CollectionsKt.getOrNull(list, i-1);
	}

	private final PostWrapper findNext(PostWrapper post, List<PostWrapper> list) {
		int i = 0;
		Iterator iterator = list.iterator();
		while(true) {
			if(iterator.hasNext()) {
				if(((PostWrapper) iterator.next()).getId() == post.getId()) {
					break;
				}
				i++;
			} else {
				i = -1;
				break;
			}
		}
		// For ids [5, 7, 9] and post 7 this reads index 2 and returns post 9; for post 9 it reads
		// index 3, past the end, so getOrNull returns null.
		return CollectionsKt.getOrNull(list, i+1);
	}

	public final Neighborhood getSurrounding(PostWrapper post, List<PostWrapper> list) {
		Intrinsics.checkNotNullParameter(post, "post");
		Intrinsics.checkNotNullParameter(list, "items");
		return new Neighborhood(post, findPrevious(post, list), findNext(post, list));
	}
}
