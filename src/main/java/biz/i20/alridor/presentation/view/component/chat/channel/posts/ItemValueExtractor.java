/*
 * A stateless function that unwraps an adapter row by returning its item field.
 * PostMessagesAdapter.getPosts maps every row through it before filtering, so rows whose item is
 * not a PostModel pass through here and are dropped there.
 */
package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemValueExtractor extends Lambda<Object> implements kotlin.jvm.functions.Function1<MessagesListAdapter<com.stfalcon.chatkit.commons.models.IMessage>.Wrapper<Object>, Object> {

	public static final ItemValueExtractor INSTANCE = new ItemValueExtractor();

    ItemValueExtractor() {
		super(1);
	}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(MessagesListAdapter<com.stfalcon.chatkit.commons.models.IMessage>.Wrapper<Object> iVar) {
        return iVar.item;
    }

}
