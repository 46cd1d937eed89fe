/*
 * Exposes EntityResponse's data as a Kotlin property reference through one shared static instance.
 * QuizHeaderPresenter wraps that instance in a FunctionAdapter to make an RxJava map step that
 * unwraps a response to its data.
 */
package biz.i20.alridor.quizstate.view.header;

import biz.i20.alridor.ng.engine.component.access.EntityResponse;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

// Property reference to EntityResponse's data
final class DataAccessor extends PropertyReference1Impl {
  public static final KProperty1 dataProperty = new DataAccessor();

  DataAccessor() {
    super(EntityResponse.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  @Override
  public Object get(Object obj) {
    return ((EntityResponse) obj).getData();
  }
}
