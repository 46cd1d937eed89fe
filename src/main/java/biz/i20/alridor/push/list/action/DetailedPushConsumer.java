/*
 * RxJava Consumer that passes each received PushDetailed to the callback given at construction;
 * fetchPush delivers a loaded push this way.
 */
package biz.i20.alridor.push.list.action;

import biz.i20.alridor.push.model.PushDetailed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class DetailedPushConsumer<T> implements Consumer<PushDetailed> {
  final Function1 onDetailedPushObtained;

  DetailedPushConsumer(Function1 onDetailedPushObtained) {
    this.onDetailedPushObtained = onDetailedPushObtained;
  }

  @Override
  public final void accept(PushDetailed it) {
    this.onDetailedPushObtained.invoke(it);
  }
}
