package biz.i20.alridor.eventlist;

import biz.i20.alridor.saas.model.ZalveroInstanceInfo;

import g.d.h0.g_2;

import java.util.List;

/**
 * Used only when isShuffled is true. f casts its argument to a List, so any other input throws
 * ClassCastException.
 */
final class FirstInstanceMapper implements g_2 {
   public static final FirstInstanceMapper pickFirst;

   static {
      FirstInstanceMapper mapper = new FirstInstanceMapper();
      pickFirst = mapper;
   }

   public final ZalveroInstanceInfo pickRandom(List<ZalveroInstanceInfo> instances) {
      return kotlin.c0.o_2.Z(kotlin.c0.o_2.c(instances));
   }

   @Override
   public Object f(Object o) {
      return this.pickRandom((List)o);
   }
}
