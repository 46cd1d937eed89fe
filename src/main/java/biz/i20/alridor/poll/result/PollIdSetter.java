/*
 * Copies each poll wrapper's entity id into its "pollId" entry, changing the wrappers in place;
 * the section uses it as a side-effect consumer after the polls list is produced.
 */
package biz.i20.alridor.poll.result;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import biz.i20.data.database.wrapper.EntityWrapper;

final class PollIdSetter<T> implements Consumer {

	public static final PollIdSetter INSTANCE = new PollIdSetter();

	PollIdSetter() {
	}

	public final void accept(List<EntityWrapper>  pollsList) {
		Iterator iterator = pollsList.iterator();
		while (iterator.hasNext()) {
			Object item = iterator.next();
			EntityWrapper poll = (EntityWrapper) item;
			poll.put("pollId", poll.getEntityId());
		}
	}

	@Override
	public void accept(Object o) {
		accept((List) o);
	}
}
