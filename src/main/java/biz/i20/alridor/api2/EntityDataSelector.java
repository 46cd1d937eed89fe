/*
 * Holds one KProperty1 that selects the data of an EntityResponse, for callers that expect
 * property references.
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;

// Property reference to EntityResponse.data
final class EntityDataSelector extends kotlin.jvm.internal.PropertyReference1Impl {
  public static final kotlin.reflect.KProperty1 INSTANCE = new EntityDataSelector();

  EntityDataSelector() {
    super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  /**
   * Casting first means a non-EntityResponse receiver throws ClassCastException.
   */
  @Override
  public Object get(Object receiver) {
    return ((EntityResponse)receiver).getData();
  }
}
