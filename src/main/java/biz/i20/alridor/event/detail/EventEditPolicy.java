/*
 * Holds the rules that decide whether events may be created or edited, as one shared instance.
 */
package biz.i20.alridor.event.detail;

import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.catalog.Event;
import biz.i20.data.database.wrapper.ParamsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EventEditPolicy {
  private static final boolean canEditDefault;
  public static final EventEditPolicy INSTANCE;

  public final boolean canCreateOrEdit() {
    // canEditDefault is set to false in the static block, so the result follows the
    // canCreateOrEditEvent permission.
    return PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "canCreateOrEditEvent", null, 2, null)
        || canEditDefault;
  }

  public final boolean isEventListEditable(ListComponent list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // Both must hold: the edit permission and the list component's isEventList flag, which counts
    // as false when absent.
    return canCreateOrEdit() && ParamsViewModel.getBoolean$default(list.getViewComponentObject(), "isEventList", false, 2, null);
  }

  public final boolean hasPositiveCount(Event eve) {
    // A null event gives false; otherwise its id must be above zero, e.g. id 0 gives false and id
    // 7 gives true.
    return isPositive(eve == null ? null : Integer.valueOf(eve.getId()));
  }

  public final boolean isPositive(Integer value) {
    return value != null && value > 0;
  }

  private EventEditPolicy() {
  }

  static {
    canEditDefault = false;
    INSTANCE = new EventEditPolicy();
  }
}
