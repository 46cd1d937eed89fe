/*
 * Lists loyalty contributors for the signed-in user. The user's Profile is taken once in the
 * constructor. createModelFlow builds the default collection flow around a generator whose load
 * emits an empty list when there was no user. Otherwise, load turns each repository result for
 * "loyalty" into the profile's contributors and then into their entities through LoyaltyMapper.
 */
package biz.i20.alridor.tree.loyalty;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.loyalty.points.list.LoyaltyPointsSection;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.profile.Profile;
import media.types.OrganizationKey;
import media.types.TypeMatcher;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyComponent extends ListComponent {

	/**
	 * Null when no user was signed in at construction; it is not re-read later.
	 */
	private final Profile loyaltyData;

	@Override
	protected EntityCollection createModelFlow() {
		return CollectionFlow.Factory.createDefault(CollectionFlow.factory, this, null, new EntityGenerator() {
			@Override
			public TypeMatcher getStatus() {
				// Marks the generator's data with the "loyalty" organization key.
				return new OrganizationKey("loyalty");
			}

			@Override
			public boolean isLoading() {
				// Delegates to the generator interface's default availability check.
				return EntityGenerator.DefaultImpls.isAvailable(this);
			}

			@Override
			public Observable<List<EntityWrapper>> load(Unit params) {
				Intrinsics.checkNotNullParameter(params, "params");
				Observable observable;
				if (LoyaltyComponent.this.loyaltyData == null) {
					// Without a profile the flow gets a single empty list.
					observable = Observable.just(CollectionsKt.emptyList());
					Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(listOf())");
				} else {
					// The fetched entities only pace the output; each emission is replaced by the
					// contributors computed from the captured profile.
					observable = EntityRepository.findAll(EntityRepository.Companion.getInstance(), "loyalty", null, null, 6, null)
							.map(new Function<List<EntityWrapper>, List<Contributor>>() {
								@Override
								public List<Contributor> apply(List<EntityWrapper> it) {
									Intrinsics.checkNotNullParameter(it, "it");
									return LoyaltyPointsSection.companion.getContributors(LoyaltyComponent.this.loyaltyData);
								}
							})
							.map(LoyaltyMapper.INSTANCE)
							.toObservable();
					Intrinsics.checkNotNullExpressionValue(observable, "EntityRepository.current…          .toObservable()");
				}
				return observable;
			}
		}, null, null, null, 58, null);
	}

	public LoyaltyComponent(ViewComponentObject obj, Component parent) {
		super(obj, parent);
		Intrinsics.checkNotNullParameter(obj, "obj");
		EntityWrapper entity = UserManager.FACTORY.getInstance().getUser();
		// Wraps the current user once; a later sign-in does not reach this component.
		this.loyaltyData = entity != null ? new Profile(entity) : null;
	}
}
