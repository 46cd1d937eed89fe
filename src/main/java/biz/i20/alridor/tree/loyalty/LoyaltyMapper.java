/*
 * RxJava mapping step that turns a list of contributors into their entities, keeping order and
 * size; LoyaltyComponent applies it last in its load pipeline.
 */
package biz.i20.alridor.tree.loyalty;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Contributor;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class LoyaltyMapper<T, R> implements Function {
	public static final LoyaltyMapper INSTANCE = new LoyaltyMapper();

	public final List<EntityWrapper> mapToEntities(List<Contributor> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// Presized to the input, since each contributor yields exactly one entity.
		List<EntityWrapper> list = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
		for (Contributor contributor : it) {
			list.add(contributor.getEntity());
		}
		return list;
	}

	@Override
	public Object apply(Object obj) {
		return mapToEntities((List) obj);
	}
}
