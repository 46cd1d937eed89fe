/*
 * Error fallback for an RxJava stream of channel lists: any Throwable is replaced by an empty
 * list, so the stream ends with a value instead of failing.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import biz.i20.data.database.d.q.channel.Channel;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyListOnError<T, R> implements Function<Throwable, List<? extends Channel>> {
  public static final EmptyListOnError INSTANCE = new EmptyListOnError();

  EmptyListOnError() {
  }

  @Override
  public final List<Channel> apply(Throwable it) {
    return CollectionsKt.emptyList();
  }
}
