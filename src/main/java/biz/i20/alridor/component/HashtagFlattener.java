/*
 * Rx mapping function that turns a list of hashtags into an Observable that emits each hashtag in
 * list order; flatMapObservable uses it to split a list into single items.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.video.data.content.Hashtag;

import java.util.List;

final class HashtagFlattener<T, R> implements io.reactivex.functions.Function {
   public static final HashtagFlattener INSTANCE = new HashtagFlattener();

   public final io.reactivex.ObservableSource<? extends Hashtag> flattenList(List<Hashtag> hashtags) {
      return io.reactivex.Observable.fromIterable(hashtags);
   }

   @Override
   public Object apply(Object hashtags) {
      return this.flattenList((List)hashtags);
   }
}
