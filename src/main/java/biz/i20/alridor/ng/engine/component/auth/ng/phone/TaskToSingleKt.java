/*
 * Wraps an already-created Task as a Single by giving fromTaskFactory a factory that returns that
 * same task, so every subscriber listens to it.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import io.reactivex.Single;

public final class TaskToSingleKt {
   public static final <T> Single<T> toSingle(final com.google.android.gms.tasks.Task<T> task) {
      return RxFirebaseAuth.Companion.<T>fromTaskFactory(() -> task);
   }
}
