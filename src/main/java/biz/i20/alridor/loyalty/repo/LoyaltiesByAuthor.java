/*
 * Filter step for a reactive chain: it keeps, in input order, only the Contributors whose author
 * equals the id given at construction. An empty list gives an empty list.
 */
package biz.i20.alridor.loyalty.repo;

import biz.i20.data.database.catalog.Contributor;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class LoyaltiesByAuthor<T, R> implements Function<List<Contributor>, List<Contributor>> {
  /**
   * Fixed at construction, so one instance filters every list it is applied to against the same
   * author.
   */
  final int authorId;

  LoyaltiesByAuthor(int authorId) {
    this.authorId = authorId;
  }

  @NotNull
  @Override
  public final List<Contributor> apply(@NotNull List<Contributor> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    List<Contributor> result = new ArrayList<>();
    Iterator<Contributor> iterator = it.iterator();
    while (iterator.hasNext()) {
      Contributor loyalty = iterator.next();
      if (loyalty.getAuthor() == this.authorId) {
        result.add(loyalty);
      }
    }
    return result;
  }
}
