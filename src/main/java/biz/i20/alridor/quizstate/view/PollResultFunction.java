/*
 * Wraps PollResult.Companion as a one-argument Kotlin function from PollInfo to PollResult, so
 * ResultState can pass it to Sequence.map.
 */
package biz.i20.alridor.quizstate.view;

import biz.i20.alridor.feature.quiz.state.vote.result.PollResult;
import biz.i20.alridor.event.mode.PollInfo;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class PollResultFunction extends TypedFunctionReference<PollResult> implements Function1<PollInfo, PollResult> {

  PollResultFunction(PollResult.Companion companion) {
    super(1, companion, PollResult.Companion.class, "of", "of(Lbiz/i20/alridor/ng/model/server/PollInfo;)Lbiz/i20/alridor/ng/engine/component/vote/vms/PollResultVm;", 0);
  }

  @Override
  public final PollResult invoke(PollInfo poll) {
    // Each call hands the poll to the companion's fromPoll and returns one PollResult for that
    // PollInfo.
    return ((PollResult.Companion) this.receiver).fromPoll(poll);
  }
}
