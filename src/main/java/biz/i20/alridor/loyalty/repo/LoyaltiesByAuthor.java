package biz.i20.alridor.loyalty.repo;

import biz.i20.data.database.model.entities.Loyalty;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps, in original order, the loyalties whose author equals authorId; returns a new list and
 * never changes the input.
 */
final class LoyaltiesByAuthor<T, R> implements Function<List<Loyalty>, List<Loyalty>> {
  final int authorId;

  LoyaltiesByAuthor(int authorId) {
    this.authorId = authorId;
  }

  @NotNull
  @Override
  public final List<Loyalty> apply(@NotNull List<Loyalty> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    List<Loyalty> result = new ArrayList<>();
    Iterator<Loyalty> iterator = it.iterator();
    while (iterator.hasNext()) {
      Loyalty loyalty = iterator.next();
      // Plain int comparison, so an author id of 0 matches only loyalties whose author is also 0.
      if (loyalty.getAuthor() == this.authorId) {
        result.add(loyalty);
      }
    }
    return result;
  }
}
