/*
 * Chooses which list component represents a "list" entry, deciding first by the parent's class and
 * then by params flags on the object. It is a stateless singleton used by DefaultComponentFactory,
 * and every outcome is a ListComponent.
 */
package biz.i20.alridor.component.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityListFragment;
import biz.i20.alridor.app.component.view.HamburgerMenuScreen;
import biz.i20.alridor.eventlist.SaasMenuScreen;
import biz.i20.alridor.education.NewsListController;
import biz.i20.alridor.currentevents.ui.CurrentEventsEmptyView;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.collection.list.EntityListComponent;
import biz.i20.alridor.component.list.poll.PollListComponent;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class ListComponentResolver {
    /**
     * Only instance, since the constructor below is private.
     */
    public static final ListComponentResolver INSTANCE = new ListComponentResolver();

    private ListComponentResolver() {
    }

    public final ListComponent createListComponent(ViewComponentObject obj, Component parent) {
        ListComponent componentBase;

        // Parent kind wins over all flags: under a menu screen (HamburgerMenuScreen or SaasMenuScreen) the result is
        // always EntityListComponent.
        if ((!(parent instanceof HamburgerMenuScreen)) && (!(parent instanceof SaasMenuScreen))) {
            // Flags are tested in a fixed order and the first true one wins, each defaulting to
            // false when absent: isCurrentEvents, then isPollList, then isNewsList. For example,
            // an object with both isPollList and isNewsList true becomes PollListComponent.
            if (!ParamsViewModel.getBoolean$default(obj, "isCurrentEvents", false, 2, null)) {
                if (!ParamsViewModel.getBoolean$default(obj, "isPollList", false, 2, null)) {
                    if (!ParamsViewModel.getBoolean$default(obj, "isNewsList", false, 2, null)) {
                        String string = obj.getString("typeOfGrouping");
                        // With no flag set, typeOfGrouping decides: exactly "user" or "alphabet"
                        // gives EntityListFragment; any other value, including a missing one since
                        // areEqual accepts null, gives the plain ListComponent.
                        componentBase = (Intrinsics.areEqual("user", string) || Intrinsics.areEqual("alphabet", string)) ? (new EntityListFragment(obj, parent)) : (new ListComponent(obj, parent));
                    } else {
                        componentBase = new NewsListController(obj, parent);
                    }
                } else {
                    componentBase = new PollListComponent(obj, parent);
                }
            } else {
                componentBase = new CurrentEventsEmptyView(obj, parent);
            }
        } else {
            componentBase = new EntityListComponent(obj, parent);
        }
        return componentBase;
    }
}
