/*
 * Keeps only true values, so the roles-changed Single becomes a Maybe that stays empty when no
 * restart is needed.
 */
package biz.i20.alridor.update;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class NeedsRestartFilter<T> implements Predicate<Boolean> {
   public static final NeedsRestartFilter INSTANCE = new NeedsRestartFilter();

    @Override
    public final boolean test(Boolean needToRestart) {
     Intrinsics.checkNotNullParameter(needToRestart, "needToRestart");
     return needToRestart.booleanValue();
  }
}
