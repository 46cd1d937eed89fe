package biz.i20.alridor.loyalty.repo;

import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.session.UserManager;
import biz.i20.data.database.catalog.Contributor;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A repository to work with loyalty
 */
public final class LoyaltyRepository {
  @NotNull
  public static final LoyaltyRepository INSTANCE = new LoyaltyRepository();

  private LoyaltyRepository() {

  }

  @NotNull
  public final Single<List<Contributor>> loadByAuthor(int authorId) {
    // Loads every "loyalty" entity, wraps each as a Contributor, then keeps only those whose author
    // equals authorId; filtering happens in memory after the full load.
    Single<List<Contributor>> r = EntityRepository.findAll(EntityRepository.Companion.getCurrent(),
        "loyalty", null, null,
        6, null).map(EntitiesToLoyalties.INSTANCE).map(new LoyaltiesByAuthor<>(authorId));
    Intrinsics.checkNotNullExpressionValue(r, "EntityRepository.current\u2026alty.author == userId } }");
    return r;
  }

  @NotNull
  public final Single<List<Contributor>> loadForCurrentUser() {
    // The current user's unique number is the author id matched against Contributor.getAuthor.
    return loadByAuthor(UserManager.FACTORY.getInstance().getUniqueNumber());
  }
}
