/*
 * Opens "list" screens with different typeOfGrouping values over entities saved locally, and reads
 * the shown texts in view-tree order to check headers and rows. openList adds one entityType
 * filter for each type it is given, entity saves one entity with a name and an optional start
 * date, and awaitTexts polls the page until as many of the wanted texts are shown as are expected.
 * Each grouping gets its own entities and screen id, and the three cases run in sequence within
 * one test.
 */
package biz.i20.alridor.collection.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/**
 * A "list" screen's typeOfGrouping: FIELD_DATE puts the rows under day headers, entityType under counted plural type
 * headers, alphabet (an EntityListFragment) orders users by surname.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListGroupingTest {

    /**
     * Created before each test and used to open every list screen.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Stores the day as dateStart: 10:00 on that day in the system zone, converted to epoch
     * seconds; a null day leaves the entity without a dateStart.
     */
    private static void entity(int id, String type, String name, LocalDate day) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType(type);
        entity.putValue("name", name);
        if (day != null) entity.putValue("dateStart", day.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
        entity.save();
    }

    /** A screen whose content is one "list" over the entity types, grouped by grouping. */
    private ScreenActivity openList(String grouping, int screenId, String... types) {
        ViewComponentObject list = LocalServer.component("list");
        list.putValue("typeOfGrouping", grouping);
        for (String type : types) {
            ContentFilter filter = new ContentFilter(null, 1, null);
            filter.putValue("entityType", type);
            list.addFilter(filter);
        }
        ScreenModel screen = ScreenHost.contentScreen("List " + screenId, screenId, list);
        return ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
    }

    /** The shown texts under view, top to bottom, that are one of wanted. */
    private static List<String> texts(View view, List<String> wanted, List<String> out) {
        // Only texts that appear in the wanted list are collected, so other labels on the page do
        // not get in the way of the order comparison.
        if (view instanceof TextView && view.isShown() && wanted.contains(((TextView) view).getText().toString())) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), wanted, out);
        return out;
    }

    /**
     * The result of await is ignored: on a timeout the partial list is returned, so the caller's
     * assertEquals shows what was actually on screen.
     */
    private static List<String> awaitTexts(ScreenActivity activity, List<String> expected) throws InterruptedException {
        View page = activity.getCurrentComponent().getView();
        List<String> seen = new ArrayList<>();
        LocalServer.await(() -> {
            seen.clear();
            texts(page, expected, seen);
            // The poll stops on a matching count only; the caller then checks the order.
            return seen.size() == expected.size();
        });
        return seen;
    }

    @Test
    public void aListGroupsItsRowsByDayByTypeOrByLetter() throws Exception {
        // FIELD_DATE: newest day first, the day's events in their stored order
        LocalDate day = LocalDate.of(2031, 3, 10);
        entity(7100, "event", "Opening talk", day);
        entity(7101, "event", "Closing party", day.plusDays(2));
        entity(7102, "event", "Morning run", day);
        // Worked order: the 12th (Closing party, 7101) comes first as the newest day; under the
        // 10th, Opening talk (7100) comes before Morning run (7102) because it was saved first.
        List<String> byDay = List.of("12 March 2031", "Closing party", "10 March 2031", "Opening talk", "Morning run");
        assertEquals(byDay, awaitTexts(openList("FIELD_DATE", 7104, "event"), byDay));

        // entityType: one counted plural header per type
        entity(7110, "product", "Green tea", null);
        entity(7111, "product", "Black tea", null);
        entity(7112, "news", "Doors open at nine", null);
        // Each header carries its type's count in plural form: two products give "2 products", and
        // one news entity gives "1 news item".
        List<String> byType = List.of("2 products", "Green tea", "Black tea", "1 news item", "Doors open at nine");
        assertEquals(byType, awaitTexts(openList("entityType", 7113, "product", "news"), byType));

        // alphabet (ListComponentResolver's EntityListFragment): the users by surname (its letter index: ContentListsTest)
        String[] surnames = {"Sokolova", "Antonov", "Markova"};
        // The user ids run from 7120 to 7122, clear of the ids used above.
        for (int i = 0; i < surnames.length; i++) {
            EntityWrapper user = new EntityWrapper(null, 1, null);
            user.setId(7120 + i);
            user.setModelId(7120 + i);
            user.setType("user");
            user.putValue("surName", surnames[i]);
            user.putValue("name", "Ivan");
            user.save();
        }
        ScreenActivity users = openList("alphabet", 7124, "user");
        View page = users.getCurrentComponent().getView();
        List<String> order = new ArrayList<>();
        assertTrue(LocalServer.await(() -> {
            order.clear();
            // allTexts is used here because a row's text may contain the surname together with
            // other text, so a match is found with contains rather than by exact text.
            for (String text : allTexts(page, new ArrayList<>())) {
                for (String surname : surnames) if (text.contains(surname) && !order.contains(surname)) order.add(surname);
            }
            return order.size() == 3;
        }));
        assertEquals(List.of("Antonov", "Markova", "Sokolova"), order);
    }

    /**
     * The same depth-first walk as texts, but with no filter on the collected texts.
     */
    private static List<String> allTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) allTexts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
