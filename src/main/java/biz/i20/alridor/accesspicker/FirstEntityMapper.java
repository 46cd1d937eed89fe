/*
 * Turns a list of entities into a Maybe that emits the first entity, or completes with no value
 * when the list is empty. As an Rx Function, it is passed to flatMapMaybe in PickAccessComponent
 * so that only the first picked entity moves on.
 */
package biz.i20.alridor.accesspicker;

import androidx.annotation.NonNull;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FirstEntityMapper<T, R> implements Function {

  public static final FirstEntityMapper INSTANCE = new FirstEntityMapper();

  public final MaybeSource<? extends EntityWrapper> toFirstEntityObservable(@NonNull final List<EntityWrapper> entityObjects) {
    Intrinsics.checkNotNullParameter(entityObjects, "entityObjects");
    // The emptiness check runs at subscription, not when this method is called; e.g. [a, b] emits
    // a, while [] only completes.
    return Maybe.create(new MaybeOnSubscribe<EntityWrapper>() {
      @Override
      public final void subscribe(@NonNull MaybeEmitter<EntityWrapper> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        if(entityObjects.isEmpty()) {
          emitter.onComplete();
        } else {
            emitter.onSuccess(entityObjects.get(0));
        }
      }
    });
  }

  @Override
  public Object apply(Object o) {
    // The input must be a List; any other type fails this cast with ClassCastException.
    return toFirstEntityObservable((List) o);
  }

}
