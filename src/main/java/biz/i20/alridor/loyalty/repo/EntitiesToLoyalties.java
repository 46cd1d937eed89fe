package biz.i20.alridor.loyalty.repo;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Contributor;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Shared stateless mapper that wraps each EntityWrapper in a Contributor, keeping input order; an
 * empty list yields an empty list.
 */
final class EntitiesToLoyalties<T, R> implements Function<List<EntityWrapper>, List<Contributor>> {
  @NotNull
  public static final EntitiesToLoyalties INSTANCE = new EntitiesToLoyalties();

  EntitiesToLoyalties() {
  }

  @NotNull
  @Override
  public final List<Contributor> apply(@NotNull List<EntityWrapper> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Presized to the input size, falling back to 10 when the size is not known.
    List<Contributor> res = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
    for (EntityWrapper entity : it) {
      res.add(new Contributor(entity));
    }
    return res;
  }
}
