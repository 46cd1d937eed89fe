package biz.i20.alridor.presentation.view.component.chat.channel.posts;

import com.stfalcon.chatkit.messages.b;

import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Returns the wrapped value of a list item so that it can be filtered by type afterwards.
 */
final class ItemValueExtractor extends m_2 implements kotlin.h0.c.l_2<b<f.r.a.h.d.a>.i_2<Object>, Object> {

	public static final ItemValueExtractor INSTANCE = new ItemValueExtractor();

    ItemValueExtractor() {
		super(1);
	}

    @Override // kotlin.h0.c.l_2
    public final Object l(b<f.r.a.h.d.a>.i_2<Object> iVar) {
        return iVar.a;
    }

}
