package biz.i20.alridor.poll.result;

import biz.i20.data.database.model.Profile;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Sets both "voted" and "POLL_VOTED" to true. markVoted applies this to the choice whose key
 * matches the vote result.
 */
final class MarkPrevChoiceVoted extends Lambda implements Function2 {

  public static final MarkPrevChoiceVoted INSTANCE = new MarkPrevChoiceVoted();

  MarkPrevChoiceVoted() {
    super(2);
  }

  public final void invoke(Realm r, Profile e) {
    e.setValue(r, "voted", Boolean.valueOf(true));
    e.setValue(r, "POLL_VOTED", Boolean.valueOf(true));
  }

  @Override public Object invoke(Object p1, Object p2) {
    invoke((Realm) p1, (Profile) p2);
    return Unit.INSTANCE;
  }
}
