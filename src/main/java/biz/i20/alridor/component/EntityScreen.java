/*
 * Keeps the screen's current entity and publishes it to observers. A BehaviorSubject holds the
 * latest entity set through the constructor or updateEntity. observeEntity merges that subject
 * with a one-off load and with vote updates that concern this entity, storing each such update
 * before passing it on. updateEntity and loadCachedEntity change the entity and emit it through
 * the subject.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import app.access.RealmEntityStore;
import app.data.realm.TypedRealmStore;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class EntityScreen extends ViewComponentBase {
   private EntityWrapper entity;
   private final BehaviorSubject<EntityWrapper> entitySubject;

   public EntityScreen(PageViewModel<?, ?> obj, Component parent) {
      super(obj, parent);
      (this.entity = obj.getEntity()).getVersion();
      this.entity.getType();
      BehaviorSubject<EntityWrapper> subject = BehaviorSubject.create();
      this.entitySubject = subject;
      // Seeding the subject means every subscriber of observeEntity receives the initial entity at
      // once.
      this.entitySubject.onNext(this.entity);
   }

   /**
    * Static entry used by the function reference in observeEntity to reach the private
    * justSetEntity.
    */
   public static final void setEntityFromSubject(EntityScreen screen, EntityWrapper entity) {
      screen.justSetEntity(entity);
   }

   /**
    * Updates the field and the component object but does not emit on entitySubject; updateEntity
    * adds that emission.
    */
   private final void justSetEntity(EntityWrapper entity) {
      this.entity = entity;
      this.getComponentObject().setEntity(entity);
      entity.getVersion();
      entity.getType();
   }

   public Observable<EntityWrapper> observeEntity() {
      // Keeps a vote update list only when its first entity has the current entity's version and
      // type; an empty list fails the check, so the mapper taking the first element never sees
      // one.
      Observable updates = Observable.merge(this.createEntityStream().toObservable(), this.getVoteContext().getEntitiesUpdates().filter(new Predicate<List<EntityWrapper>>() {
         @Override
         public final boolean test(List<EntityWrapper> entities) {
            EntityWrapper item = CollectionsKt.firstOrNull(entities);
            return item != null && EntityScreen.this.getEntity().getVersion() == item.getVersion()
                  && EntityScreen.this.getEntity().isType(item.getType());
         }
      }).map(FirstEntityMapper.INSTANCE));

      final class JustSetEntityReference extends FunctionReferenceImpl implements Function1 {
         JustSetEntityReference(EntityScreen screen) {
            super(1, screen, EntityScreen.class, "justSetEntity", "justSetEntity(Lbiz/i20/data/database/object/EntityObject;)V", 0);
         }

         @Override
         public Object invoke(Object o) {
            invoke((EntityWrapper) o);
            return Unit.INSTANCE;
         }

         public final void invoke(EntityWrapper entity) {
            EntityScreen.setEntityFromSubject((EntityScreen) receiver, entity);
         }
      }

      JustSetEntityReference setEntity = new JustSetEntityReference(this);
      // Each loaded or matching update is stored as the current entity before downstream observers
      // receive it.
      Observable tracked = updates.doOnNext(new FunctionCallback(setEntity));
      // If any merged source fails, the stream emits the current entity and completes instead of
      // passing the error on.
      Observable result = Observable.merge(this.entitySubject, tracked).onErrorReturn(new Function<Throwable, EntityWrapper>() {
         @Override
         public final EntityWrapper apply(Throwable it) {
            return EntityScreen.this.getEntity();
         }
      });
      return result;
   }

   public final void updateEntity(EntityWrapper newEntity) {
      // A null argument is replaced by a fresh entity built from the current version and type, so
      // the field never becomes null here.
      if (newEntity == null) {
         newEntity = EntityWrapper.Factory.create(this.entity.getVersion(), this.entity.getType());
      }

      this.justSetEntity(newEntity);
      this.entitySubject.onNext(newEntity);
   }

   public final EntityWrapper getEntity() {
      return this.entity;
   }

   public final Observable<EntityWrapper> getEntityStream() {
      // Each call builds a new chain and calls createEntityStream again.
      return this.observeEntity();
   }

   public final boolean loadCachedEntity() {
      EntityWrapper current = this.entity;
      int id = current.getModelId();
      int gid = current.getVersion();
      // With both ids zero nothing is looked up. A zero version looks up by model id: id 5 with
      // version 0 calls findObjById(5). Otherwise the type and version are used.
      if (gid != 0 || id != 0) {
         TypedRealmStore store = RealmEntityStore.Companion.getRealmHolder();
         EntityWrapper cached;
         if (gid == 0) {
            cached = store.findObjById(id);
         } else {
            cached = store.findMappedByTypeAndId(current.getType(), gid);
         }

         if (cached != null) {
            // A hit replaces and emits the entity through updateEntity; a miss leaves it
            // unchanged.
            this.updateEntity(cached);
            return true;
         }
      }

      return false;
   }

   protected io.reactivex.Single<EntityWrapper> createEntityStream() {
      return ((EntityRepository) EntityRepository.Companion.getInstance()).loadEntity(this.entity);
   }
}
