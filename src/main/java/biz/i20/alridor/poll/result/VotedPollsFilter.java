/*
 * Wraps PollsHelper.getVotedPollsList as a Kotlin function reference bound to the given helper, so
 * it can be passed where a Function1 is expected.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.component.polls.PollsComponent.PollsHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class VotedPollsFilter extends FunctionReferenceImpl implements Function1 {

	VotedPollsFilter(PollsHelper pollsHelper) {
		super(1, pollsHelper, PollsHelper.class, "getVotedPollsList", "getVotedPollsList(Ljava/util/List;)Ljava/util/List;", 0);
	}

	@Override
	public Object invoke(Object polls) {
		// Casts the argument to List and delegates to the typed overload.
		return ( List ) invoke(( List ) polls);
	}

	public final List invoke(List polls) {
		return ((PollsHelper) receiver).getVotedPollsList(polls);
	}
}
