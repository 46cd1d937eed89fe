/*
 * Shared RxJava mapper returning a list's first entity; CollectionsKt.first throws on an empty
 * list, so input lists must be non-empty.
 */
package biz.i20.alridor.component;

import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class FirstEntityMapper<T, R> implements Function<List<EntityWrapper>, EntityWrapper> {
   public static final FirstEntityMapper INSTANCE = new FirstEntityMapper<>();

   @Override
   public final EntityWrapper apply(List<EntityWrapper> it) {
      return CollectionsKt.first(it);
   }
}
