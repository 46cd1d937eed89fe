/*
 * Opens a list screen through ActionDispatcher, then builds a filter panel from an entity type
 * filter and a checkbox section and opens it from the list in the same way. Robolectric only
 * records started intents, so open builds each next screen from the recorded intent and idles the
 * main looper. The panel is measured and laid out at 1080 by 1920 before its checkboxes are
 * collected. After apply, the list's FilterManager must hold only the second option.
 */
package biz.i20.alridor.filter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.store.FilterManager;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.filter.separator.LayoutStyle;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.EntityTypeFilter;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The filter panel opened from a list screen (as the favourites' type filter opens it): ticking an option and
 * pressing apply writes the filter into the list screen's FilterManager and closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelTest {

    /**
     * setup drives the activity through create, start and resume. The idle then runs posted
     * main-looper work, so the screen's views exist when the test reads them.
     */
    private static ScreenActivity open(Intent intent) {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth first, so the boxes are listed in view-tree order; the test takes the second one as
     * the option whose id the final check expects.
     */
    private static void collect(View view, List<CheckBox> boxes) {
        if (view instanceof CheckBox) boxes.add((CheckBox) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), boxes);
        }
    }

    /**
     * Saves an ENTITY_TYPE_HOLDER entity standing for one entity type. Its id and model id are the
     * key's hashCode, the same numbers the filter's entity ids use, so "event" and "news" match
     * the saved options.
     */
    private static EntityWrapper type(String key) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(key.hashCode());
        entity.setModelId(key.hashCode());
        entity.setType("ENTITY_TYPE_HOLDER");
        entity.putValue("name", key);
        entity.putValue("entityType", key);
        entity.save();
        return entity;
    }

    @Test
    public void applyWritesTheTickedOptionIntoTheListsFilterManager() {
        // the start has created the session (the first screen starts it)
        SessionManager.Companion.getOrCreate();
        // the list screen opened by an action, as the app opens screens, so the navigator knows it
        ScreenActivity start = LocalServer.openScreen(LocalServer.component("list"));
        // The action is only recorded as an intent on start; the next line builds the list screen
        // from it.
        ActionDispatcher.handleAction(start, NavigationActions.createActionWithDefaults(NavigationActions.instance, LocalServer.component("list"), null, null, 6, null));
        ScreenActivity list = open(shadowOf(start).getNextStartedActivity());

        type("event");
        type("news");
        EntityTypeFilter filter = new EntityTypeFilter(null, 1, null);
        filter.putValue("entityType", "ENTITY_TYPE_HOLDER");
        // Both options start in the filter's ids, yet the final check expects only the hash of
        // "news", so apply leaves just the ticked option.
        filter.setEntityIds(new ArrayList<>(List.of("event".hashCode(), "news".hashCode())));
        EntityWrapper section = new EntityWrapper(null, 1, null);
        section.putValue("name", "Type");
        section.putValue("filterType", "filterEntityType");
        section.putValue("viewMode", LayoutStyle.CHECKBOXES.getMachineName());
        section.putValue("entityType", "ENTITY_TYPE_HOLDER");
        ViewComponentObject panel = FilterModule.builder.build(List.of(filter), List.of(section));
        ActionDispatcher.handleAction(list, NavigationActions.createActionWithDefaults(NavigationActions.instance, panel, null, null, 6, null));
        ScreenActivity panelScreen = open(shadowOf(list).getNextStartedActivity());

        View root = panelScreen.getWindow().getDecorView();
        // The window is measured and laid out at 1080 by 1920, so its rows are laid out before the
        // checkboxes are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<CheckBox> boxes = new ArrayList<>();
        collect(root, boxes);
        assertEquals("one checkbox an option", 2, boxes.size());
        ((View) boxes.get(1).getParent()).performClick();
        root.findViewById(ViewIds.apply_btn).performClick();
        // The idle runs the apply's posted work before the list's filters are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The filter is read from the list screen that opened the panel, not from the panel.
        FilterManager manager = list.getCurrentComponent().getTheme().getFilterManager();
        assertEquals(1, manager.getFilters().size());
        Filter applied = manager.getFilters().get(0);
        assertEquals("ENTITY_TYPE_HOLDER", applied.getString("entityType"));
        assertEquals(List.of("news".hashCode()), applied.getEntityIds());
        assertTrue("the panel closes", panelScreen.isFinishing());
    }
}
