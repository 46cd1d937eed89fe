/*
 * Reports whether the given screen contains a component of type auth, giving false when there is
 * no screen; invoke boxes the answer so it can run alongside the other screen checks as a
 * Function0.
 */
package biz.i20.alridor.update;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AuthCheck extends Lambda implements Function0 {
  final ScreenComponent screen;

  AuthCheck(ScreenComponent screen) {
     super(0);
     this.screen = screen;
  }

  public final boolean hasAuthRole() {
     ScreenComponent current = this.screen;
     boolean notFound = false;
     boolean found = notFound;
     if (current != null) {
        found = notFound;
        if (current.containsComponentType(CollectionsKt.listOf("auth"))) {
           found = true;
        }
     }

     return found;
  }

   @Override
   public Object invoke() {
     return this.hasAuthRole();
  }
}
