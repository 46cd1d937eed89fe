/*
 * Rx consumer that makes sure a hashtag's tag starts with '#' by changing the object in place. For
 * example, "rock" becomes "#rock" and "#pop" stays the same.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.video.data.content.Hashtag;

import io.reactivex.functions.Consumer;

final class HashtagPrefixer<T> implements Consumer<Hashtag> {
   public static final HashtagPrefixer INSTANCE = new HashtagPrefixer();

   @Override
   public final void accept(Hashtag hashtag) {
      // 35 is the character code of '#'. The tag must not be empty, because charAt(0) throws on an
      // empty string.
      if(hashtag.getTag().charAt(0) != 35) {
         StringBuilder tag = new StringBuilder();
         tag.append("#");
         tag.append(hashtag.getTag());
         hashtag.setTag(tag.toString());
      }

   }
}
