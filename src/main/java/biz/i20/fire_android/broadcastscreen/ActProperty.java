/*
 * Kotlin property reference for ActResponse's act getter, usable wherever a KProperty1 or a
 * function is expected; get casts the receiver to ActResponse and returns getAct().
 */
package biz.i20.fire_android.broadcastscreen;

import biz.i20.fire_android.network.response.ActResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ActProperty extends PropertyReference1Impl {

  public static final KProperty1 ACT_PROPERTY = new ActProperty();

  ActProperty() {
    super(ActResponse.class, "act",
        "getAct()Lbiz/i20/fire_android/network/response/ActInfo;", 0);
  }

  @Override
  public Object get(Object receiver) {
    return ((ActResponse) receiver).getAct();
  }
}
