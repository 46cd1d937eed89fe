/*
 * Builds the plus button for the schedule list's toolbar and decides what happens when it is
 * tapped. buildActions makes a new-event item and a new-meeting item, each only when its
 * permission checks pass; createAddButton returns null when neither passes, so no button appears.
 * A tap runs the single allowed item straight away, or opens a bottom sheet when both are allowed.
 */
package biz.i20.alridor.schedule.related;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.event.detail.EventEditPolicy;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Menu vir event skep en meeting skep bo in skedule lys beskikbaar gestel word
 */
public final class AddEventMenu {

    /**
     * Component the menu acts for: navigation starts from it, and its current activity supplies
     * the fragment manager for the sheet.
     */
    private final Component screen;

    public AddEventMenu(final Component c) {
        this.screen = c;
    }

    /**
     * Each item is null when its checks fail, and listOfNotNull drops those, so the result holds
     * zero, one or two items, event first. Example: event editing allowed but meetings not gives a
     * one-item list.
     */
    private final List<BottomMenuItem> buildActions() {
        // Opsioneel => skep skedule event insette
        final BottomMenuItem newEvents = EventEditPolicy.INSTANCE.canCreateOrEdit()
                ? new BottomMenuItem(null,
                Integer.valueOf(StringIds.component_my_schedule_new_event), null, null,
                new Function1<BottomMenuItem, Unit>() {
                    public final void onSelected(BottomMenuItem it) {
                        // Opens a new workshop event through the default navigation action,
                        // started from screen.
                        FavoritesKt.showFavoritesFromComponent(
                                NavigationActions.createActionWithDefaults(NavigationActions.instance,
                                        WorkshopEventComponent.Companion.createNew(),
                                        null, null, 6, null),
                                AddEventMenu.this.screen);
                    }

                    @Override
                    public Unit invoke(BottomMenuItem it) {
                        this.onSelected(it);
                        return Unit.INSTANCE;
                    }
                }, 13, null)
                : null;
        // Needs both calendar-meeting permission and an authorized meeting manager; isAuthorized
        // is only called when the permission check passes.
        final BottomMenuItem meetingItem = PermissionChecker.INSTANCE.canMeetOnCalendar()
                && MeetingManager.factory.get().isAuthorized()
                ? new BottomMenuItem(null,
                Integer.valueOf(StringIds.component_my_schedule_new_meeting), null, null,
                new Function1<BottomMenuItem, Unit>() {
                    public final void onSelected(BottomMenuItem it) {
                        MeetingManager.Companion
                                .openCreateMeetingDefault(MeetingManager.factory,
                                        AddEventMenu.this.screen, null, 2,
                                        null);
                    }

                    @Override
                    public Unit invoke(BottomMenuItem it) {
                        this.onSelected(it);
                        return Unit.INSTANCE;
                    }
                }, 13, null)
                : null;
        return CollectionsKt.listOfNotNull(newEvents, meetingItem);
    }

    private final void showActions(List<BottomMenuItem> actions) {
        // Net een opsie: voer dit direk uit sonder om die menu te wys
        if (actions.size() == 1) {
            final BottomMenuItem last = CollectionsKt.last(actions);
            // Invoking the action with its own item acts as if that item had been picked; an empty
            // list does nothing.
            last.getAction().invoke(last);
        } else if (!actions.isEmpty()) {
            this.showSheet(actions);
        }
    }

    private final void showSheet(List<BottomMenuItem> actions) {
        final BottomMenuBuilder builder = BottomMenuDialog.COMPANION.createBuilder();
        builder.addMenuItems(actions);
        // Requires screen to have a current activity at tap time, since its fragment manager hosts
        // the sheet.
        builder.build().show(this.screen.getCurrentActivity().getSupportFragmentManager(), null);
    }

    public final ActionItem createAddButton() {
        // Items are built once, when the button is created, so later permission changes take
        // effect only when a new button is made. An empty list yields null instead of a button.
        final List<BottomMenuItem> items = this.buildActions();
        final List<BottomMenuItem> actions = !items.isEmpty() ? items : null;
        return actions != null ? ActionItem.Companion
                .create(DrawableIds.ic_plus, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        AddEventMenu.this.showActions(actions);
                    }
                })
                : null;
    }

}
