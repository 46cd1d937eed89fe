/*
 * Realm update action that sets only voted to true, leaving POLL_VOTED untouched;
 * PollVoteInterceptor applies it to the poll itself as the first step of markVoted.
 */
package biz.i20.alridor.poll.result;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MarkVotedAction extends Lambda implements Function2 {

  public static final MarkVotedAction INSTANCE = new MarkVotedAction();

  MarkVotedAction() {
    super(2);
  }

  public final void invoke(Realm realm, Profile profile) {
    profile.setValue(realm, "voted", Boolean.valueOf(true));
  }

  @Override public Object invoke(Object realm, Object profile) {
    invoke((Realm) realm, (Profile) profile);
    return Unit.INSTANCE;
  }
}
