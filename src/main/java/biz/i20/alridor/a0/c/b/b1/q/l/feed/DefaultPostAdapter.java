/*
 * A post list adapter with the fixed sender id "anonymous", ChannelFeedTypes view holders and the
 * URL avatar loader. generateDateHeaders has an empty body, so no date header rows are added
 * between posts.
 */
package biz.i20.alridor.a0.c.b.b1.q.l.feed;

import biz.i20.alridor.chat.channel.UrlAvatarImageLoader;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.feed.item.PostItemVm;

import java.util.List;

public final class DefaultPostAdapter extends PostMessagesAdapter<PostItemVm> {

	public DefaultPostAdapter() {
		super("anonymous", new ChannelFeedTypes(), UrlAvatarImageLoader.INSTANCE);
	}

	@Override // com.stfalcon.chatkit.messages.MessagesListAdapter
	protected void generateDateHeaders(List<PostItemVm> list) {

	}
}
