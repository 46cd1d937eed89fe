/*
 * Realm update action that sets voted and POLL_VOTED to true on a profile; PollVoteInterceptor
 * applies it to the poll reference whose key matches the key returned by the vote, before updating
 * the voted entity.
 */
package biz.i20.alridor.poll.result;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MarkPrevChoiceVoted extends Lambda implements Function2 {

  public static final MarkPrevChoiceVoted INSTANCE = new MarkPrevChoiceVoted();

  MarkPrevChoiceVoted() {
    super(2);
  }

  public final void invoke(Realm realm, Profile profile) {
    profile.setValue(realm, "voted", Boolean.valueOf(true));
    profile.setValue(realm, "POLL_VOTED", Boolean.valueOf(true));
  }

  @Override public Object invoke(Object realm, Object profile) {
    invoke((Realm) realm, (Profile) profile);
    return Unit.INSTANCE;
  }
}
