/*
 * List component that shows the entities linked to a poll's choices and treats a tap as a vote.
 * The poll is looked up lazily by the POLL_TYPE and POLL_ID keys that Factory.buildRequest writes
 * into the component object. Loading copies each choice's poll id, key and voted flags onto the
 * choice's first linked entity. Selecting an item copies them again, sends the vote, and on
 * success marks the poll, the matching choice and the entity as voted in Realm, then refreshes the
 * list. Vote errors are only logged.
 */
package biz.i20.alridor.poll.result;

import media.types.TypeMatcher;
import app.access.RealmEntityStore;
import app.data.realm.TypedRealmStore;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PollVoteInterceptor extends ListComponent {

  public static final Factory factory = new Factory(null);
  /**
   * Filled by loadPoll on the first getPoll call, so a missing poll fails at first use, not at
   * construction.
   */
  private final Lazy poll;

  public PollVoteInterceptor(ViewComponentObject obj, Component parent) {
    super(obj, parent);
    poll = LazyKt.lazy(this::loadPoll);
  }

  // stores the poll and choice vote state on the given entity
  private final void saveChoiceVote(final EntityWrapper entity, final EntityWrapper choice) {
    // The poll's voted flag is stored as POLL_VOTED and the choice's own flag as voted, each
    // falling back to false. choice_id lets isItemSelectable match the entity back to its choice
    // later.
    new TypedRealmStore(null, 1, null).update(entity, new Function2<Realm, Profile, Unit>() {
      @Override public Unit invoke(Realm r, Profile e) {
        e.setValue(r, "poll_id", getPoll().getId());
        e.setValue(r, "POLL_VOTED", Boolean.valueOf(ParamsViewModel
            .getBoolean$default(getPoll(), "voted", false, 2, null)));
        e.setValue(r, "choice_id", choice.getString("key"));
        e.setValue(r, "voted", Boolean.valueOf(ParamsViewModel
            .getBoolean$default(choice, "voted", false, 2, null)));
        return Unit.INSTANCE;
      }
    });
  }

  private final EntityWrapper loadPoll() {
    // These are the keys buildRequest writes.
    int poll_id = getComponentObject().getInt("POLL_ID");
    String poll_type = getComponentObject().getString("POLL_TYPE");
    EntityWrapper poll =
        RealmEntityStore.Companion.getRealmHolder().findMappedByTypeAndId(poll_type, poll_id);
    // No stored poll for that type and id: fails with the localized vote_not_found message, which
    // surfaces from getPoll.
    if (poll == null) {
      throw new RuntimeException(getString(StringIds.vote_not_found));
    }
    return poll;
  }

  /**
   * Runs on the main thread after a successful vote; key is the value the vote emitted. First the
   * poll is marked voted, then the poll reference whose key equals key, then the tapped entity.
   * Finally refresh reloads the list.
   */
  private final void markVoted(EntityWrapper entity, String key) {
    new TypedRealmStore(null, 1, null).update(getPoll(), MarkVotedAction.INSTANCE);
    Iterable references = getPoll().getReferences();
    Object found = null;
    Iterator iterator = references.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      Object candidate = iterator.next();
      EntityWrapper reference = (EntityWrapper) candidate;
      if (Objects.equals(reference.getString("key"), key)) {
        found = candidate;
        break;
      }
    }
    EntityWrapper choice = (EntityWrapper) found;
    // With no reference for that key, only the poll and the entity are updated.
    if (choice != null) {
      EntityWrapper entityWrapper = new TypedRealmStore(null, 1, null).update(choice,
          MarkPrevChoiceVoted.INSTANCE);
    }
    new TypedRealmStore(null, 1, null).update(entity, MarkChoiceVoted.INSTANCE);
    refresh();
  }

  @Override protected EntityCollection createModelFlow() {
    return CollectionFlow.Factory.createDefault$default(CollectionFlow.factory, this, null,
        new EntityGenerator() {
          @Override public boolean isLoading() {
            return EntityGenerator.DefaultImpls.isAvailable(this);
          }

          @Override public TypeMatcher getStatus() {
            return EntityGenerator.DefaultImpls.getFilter(this);
          }

          // emits the first linked entity of every poll choice
          @Override public Observable<List<EntityWrapper>> load(Unit params) {
            Iterable references = getPoll().getReferences();
            Collection data = new ArrayList();
            Iterator iterator = references.iterator();
            while (iterator.hasNext()) {
              EntityWrapper reference = (EntityWrapper) iterator.next();
              // Only the first linked entity of a choice is used; a choice with no linked entity
              // is skipped and gets no vote state.
              EntityWrapper child = (EntityWrapper) CollectionsKt.firstOrNull(reference.getLinkedEntities());
              if (child != null) {
                // The vote state is written before the entity is collected, so list items carry
                // choice_id and the voted flags.
                saveChoiceVote(child, reference);
              }
              if (child != null) {
                data.add(child);
              }
            }
            // The collected list is emitted once as a single value.
            Observable observable = Single.just(data).toObservable();
            return observable;
          }
        },
        null, null, null, 58, null);
  }

  /**
   * Treats selection as a vote and always returns true. It finds the choice whose key equals the
   * entity's stored choice_id, re-saves the vote state on the entity, then subscribes to
   * voteEntity; the subscription is registered through addDisposable.
   */
  @Override public boolean isItemSelectable(BaseListItem listItem) {
    final EntityWrapper entity = listItem.getEntity();
    Iterable references = getPoll().getReferences();
    Object found = null;
    Iterator iterator = references.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      Object candidate = iterator.next();
      EntityWrapper reference = (EntityWrapper) candidate;
      if (Objects.equals(reference.getString("key"), entity.getString("choice_id"))) {
        found = candidate;
        break;
      }
    }
    EntityWrapper choice = (EntityWrapper) found;
    if (choice != null) {
      saveChoiceVote(entity, choice);
    }
    // Results are handled on the main thread: success passes the emitted key to markVoted, and
    // failure is logged through LogErrorAction.
    Disposable disposable = voteEntity(listItem.getEntity())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
          @Override public final void accept(String key) {
            markVoted(entity, key);
          }
        }, new FunctionConsumer(LogErrorAction.INSTANCE));
    addDisposable(disposable);
    return true;
  }

  public final EntityWrapper getPoll() {
    return (EntityWrapper) poll.getValue();
  }

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Builds the component object for this list type, storing the poll's id and type under the
     * keys loadPoll reads back.
     */
    public final ViewComponentObject buildRequest(EntityWrapper poll) {
      ViewComponentObject request = new ViewComponentObject(null, 1, null);
      request.setType("ENTITY_VOTE_INTERCEPTION_LIST");
      request.put("POLL_ID", poll.getId());
      request.put("POLL_TYPE", poll.getType());
      return request;
    }
  }
}
