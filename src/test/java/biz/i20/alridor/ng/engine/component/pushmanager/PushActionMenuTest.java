/*
 * Checks which items PushActionMenu offers for a scheduled push, chosen by the push's status, and
 * that performing an item hands its id to the click callback. Each menu is built by menuFor. It
 * wraps an EntityWrapper of type "push" that carries only a status, so status alone decides the
 * items.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.Menu;
import android.view.View;

import biz.alridor.ids.ViewIds;
import biz.i20.data.database.catalog.ScheduledMessage;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push manager list's action menu for one scheduled push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushActionMenuTest {

    /**
     * Ids passed to the menu's click callback, in order; JUnit creates a new instance per test, so
     * it starts empty in each.
     */
    private final List<Integer> clicked = new ArrayList<>();

    /**
     * Builds the menu with the application context and a bare View as its anchor and returns its
     * Menu so tests can inspect and trigger items.
     */
    private Menu menuFor(String status) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType("push");
        entity.put("status", status);
        Context ctx = RuntimeEnvironment.getApplication();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE after
        // recording the id.
        PushActionMenu menu = new PushActionMenu(new ScheduledMessage(entity), id -> {
            clicked.add(id);
            return Unit.INSTANCE;
        }, ctx, new View(ctx));
        return menu.getMenu();
    }

    @Test
    public void aPlannedPushCanBeDuplicatedEditedAndDeletedAndTheClickReportsTheItem() {
        Menu menu = menuFor("planned");

        // "planned" yields three items; duplicate and edit are checked by lookup, and delete is
        // checked by performing it.
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(ViewIds.duplicate));
        assertNotNull(menu.findItem(ViewIds.edit));
        // Triggering delete with flag 0 runs the callback, which records ViewIds.delete as the
        // only click.
        menu.performIdentifierAction(ViewIds.delete, 0);

        assertEquals(List.of(ViewIds.delete), clicked);
    }

    @Test
    public void aSentPushCanOnlyBeDuplicated() {
        Menu menu = menuFor("sent");

        // "sent" yields a single item; edit is absent and performing duplicate is the one recorded
        // click.
        assertEquals(1, menu.size());
        assertNull(menu.findItem(ViewIds.edit));
        menu.performIdentifierAction(ViewIds.duplicate, 0);

        assertEquals(List.of(ViewIds.duplicate), clicked);
    }
}
