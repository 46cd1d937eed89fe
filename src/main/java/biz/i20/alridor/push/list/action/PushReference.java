/*
 * Property reference used as the map step in fetchPush: get casts its argument to ResultResponse
 * and returns getData, through the shared PUSH instance.
 */
package biz.i20.alridor.push.list.action;

import biz.i20.alridor.broadcast.model.ResultResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class PushReference extends PropertyReference1Impl {
  public static final KProperty1 PUSH = new PushReference();

  PushReference() {
    super(ResultResponse.class, "push", "getPush()Lbiz/i20/alridor/ng/engine/component/pushmanager/model/PushDetailed;", 0);
  }

  @Override
  public Object get(Object obj) {
    return ((ResultResponse) obj).getData();
  }
}
