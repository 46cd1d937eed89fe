/*
 * Reports whether the given screen contains a component of type CHANNEL_WORKSHOP_COMPONENT. A null
 * screen gives false. invoke boxes the answer so the check can run in the same list as the other
 * Function0 screen checks.
 */
package biz.i20.alridor.update;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelWorkshopCheck extends Lambda implements Function0 {
  final ScreenComponent screen;

  ChannelWorkshopCheck(ScreenComponent screen) {
     super(0);
     this.screen = screen;
  }

  public final boolean hasChannelWorkshop() {
     ScreenComponent current = this.screen;
     boolean notFound = false;
     boolean found = notFound;
     if (current != null) {
        found = notFound;
        if (current.containsComponentType(CollectionsKt.listOf("CHANNEL_WORKSHOP_COMPONENT"))) {
           found = true;
        }
     }

     return found;
  }

   @Override
   public Object invoke() {
     return this.hasChannelWorkshop();
  }
}
