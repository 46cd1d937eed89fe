package biz.i20.alridor.component;

import biz.i20.alridor.video.data.content.Hashtag;

import java.util.List;

/**
 * Turns a list into a stream of its elements, one emission per hashtag.
 */
final class HashtagFlattener<T, R> implements g.d.h0.g_2 {
   public static final HashtagFlattener INSTANCE = new HashtagFlattener();

   public final g.d.u<? extends Hashtag> flattenList(List<Hashtag> hashtags) {
      return g.d.r.g0(hashtags);
   }

   @Override
   public Object f(Object hashtags) {
      return this.flattenList((List)hashtags);
   }
}
