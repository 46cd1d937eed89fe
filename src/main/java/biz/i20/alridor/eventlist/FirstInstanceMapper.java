/*
 * An Rx mapping step that turns a list of instances into one element chosen at random: the list is
 * shuffled and its first element taken, so an empty list yields null.
 */
package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.instance.ZalveroInstance;

import io.reactivex.functions.Function;

import java.util.List;

final class FirstInstanceMapper implements Function {
   public static final FirstInstanceMapper pickFirst;

   static {
      FirstInstanceMapper mapper = new FirstInstanceMapper();
      pickFirst = mapper;
   }

   public final ZalveroInstance pickRandom(List<ZalveroInstance> instances) {
      return kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.shuffled(instances));
   }

   @Override
   public Object apply(Object o) {
      return this.pickRandom((List)o);
   }
}
