/*
 * Predicate that passes only non-empty lists, so bindFiregramInfo never calls applyFiregramInfo
 * with an empty emoji list. test casts its argument to List.
 */
package biz.i20.fire_android.act.player;

import java.util.List;

import biz.i20.fire_android.emoji.EmojiData;
import io.reactivex.functions.Predicate;

final class NonEmptyListFilter<T> implements Predicate {
 public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter<>();

    public final boolean isNonEmpty(List<EmojiData> it) {
        return !it.isEmpty();
    }

    @Override
    public boolean test(Object o) {
        return isNonEmpty((List) o);
    }
}
