/*
 * Kotlin property reference to SingleInstanceResponse.data, used as the first map step to unwrap
 * the server payload from the event lookup response.
 */
package biz.i20.alridor.init.saas.workflow;

import biz.i20.alridor.saas.instance.SingleInstanceResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class InstanceInfoDataProperty extends PropertyReference1Impl {

  public static final KProperty1 INSTANCE = new InstanceInfoDataProperty();

  InstanceInfoDataProperty() {
    super(SingleInstanceResponse.class, "data",
            "getData()Lbiz/i20/alridor/saas/instance/InstanceInfoServer;", 0);
  }

  @Override
  public Object get(Object receiver) {
    // The receiver must be a SingleInstanceResponse, otherwise the cast throws ClassCastException.
    return ((SingleInstanceResponse) receiver).getData();
  }
}
