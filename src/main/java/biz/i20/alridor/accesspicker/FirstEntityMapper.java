package biz.i20.alridor.accesspicker;

import androidx.annotation.NonNull;

import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.m_2;
import g.d.n_2;
import g.d.p_2;
import g.d.q_2;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rx mapper from a picked list to an observable of its first element; it completes empty when the
 * list is empty.
 */
final class FirstEntityMapper<T, R> implements Function {

  public static final FirstEntityMapper INSTANCE = new FirstEntityMapper();

  public final q_2<? extends EntityWrapper> toFirstEntityObservable(@NonNull final List<EntityWrapper> entityObjects) {
    Intrinsics.checkNotNullParameter(entityObjects, "entityObjects");
    return m_2.c(new p_2<EntityWrapper>() {
      @Override
      public final void a(@NonNull n_2<EntityWrapper> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Only the first element is emitted, and no explicit completion follows it.
        if(entityObjects.isEmpty()) {
          emitter.onComplete();
        } else {
            emitter.b(entityObjects.get(0));
        }
      }
    });
  }

  @Override
  public Object apply(Object o) {
    return toFirstEntityObservable((List) o);
  }

}
