package biz.i20.alridor.a0.c.b.b1.q.l.post;

import biz.i20.alridor.channel.author.AnonymousAuthor;
import biz.i20.alridor.channel.author.UserVm;
import biz.i20.data.database.profile.Profile;

public final class ChatMessageUtil {
	/**
	 * A null profile maps to the shared anonymous author, the same rule that PostContentBinder uses.
	 */
	private static final com.stfalcon.chatkit.commons.models.IUser wrap(Profile profile) {
		return profile != null? new UserVm(profile) : AnonymousAuthor.instance;
	}

	public static final com.stfalcon.chatkit.commons.models.IUser toViewModel(Profile profile) {
		return wrap(profile);
	}
}
