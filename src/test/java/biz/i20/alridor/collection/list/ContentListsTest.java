/*
 * Checks two content components on screens that ScreenHost builds over entities saved locally.
 * openList wraps a component of a given type, with one entityType filter, in a content screen and
 * opens it from a starter activity that is prepared before each test. rowTexts walks a view tree
 * depth-first and collects the text of every shown TextView. The user-list test checks the rows'
 * surname order, the letters drawn by the list's letter decoration, the opening of a user's page
 * from a row, and that a list reopened afterwards shows that user only once. The static test
 * checks the HTML handed to the page's WebView.
 */
package biz.i20.alridor.collection.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.LetterHeaderDecoration;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** Content on a screen: the user list (list_user) with its letter index; the static / text page (one entity's text). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentListsTest {

    /**
     * Every screen in these tests is opened from this activity.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Builds the entity with the same id and model id and a single value; it is not saved here, so
     * the caller can add values and then save it.
     */
    private static EntityWrapper entity(int id, String type, String key, String value) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType(type);
        entity.putValue(key, value);
        return entity;
    }

    /** A screen whose content is one list of the type over the entities of entityType. */
    private ScreenActivity openList(String type, String entityType, int screenId) {
        ViewComponentObject list = LocalServer.component(type);
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", entityType);
        list.addFilter(filter);
        // Each call passes its own screen id, which also goes into the name, so screens opened in
        // one test stay apart (7034 and 7035, for example).
        ScreenModel screen = ScreenHost.contentScreen("List " + screenId, screenId, list);
        return ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
    }

    /** The texts of the list's rows, top to bottom. */
    private static List<String> rowTexts(View view, List<String> out) {
        // Pre-order walk: a view's own text comes before its children's, and children are visited
        // in child order; hidden TextViews are skipped.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) rowTexts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void theUserListShowsTheUsersByNameWithALetterBesideEachLettersFirstRow() throws Exception {
        LocalServer.start();
        // Surname and first name pairs, deliberately not in alphabetical order so that the sorting
        // is exercised.
        String[][] users = {{"Sample", "Sam"}, {"Antonov", "Ivan"}, {"Markova", "Olga"}, {"Arkhipova", "Nina"}};
        for (int i = 0; i < users.length; i++) {
            // The first user takes id 2; the others take 7030 plus their index, so index 1 gives
            // 7031 and index 3 gives 7033.
            EntityWrapper user = entity(i == 0 ? 2 : 7030 + i, "user", "surName", users[i][0]); // Sam (2) as on the server
            user.putValue("name", users[i][1]);
            user.save();
        }
        ScreenActivity activity = openList("list_user", "user", 7034);
        View page = activity.getCurrentComponent().getView();
        List<String> order = new ArrayList<>();
        // Rows bind asynchronously, so each poll rebuilds the order from scratch; a surname is
        // recorded at its first appearance only, and the poll ends once all four have appeared.
        assertTrue(LocalServer.await(() -> {
            order.clear();
            for (String text : rowTexts(find(page, RecyclerView.class), new ArrayList<>())) {
                for (String[] user : users) if (text.contains(user[0]) && !order.contains(user[0])) order.add(user[0]);
            }
            return order.size() == 4;
        }));
        // The rows come out in surname order, not in the order the users were saved.
        assertEquals(List.of("Antonov", "Arkhipova", "Markova", "Sample"), order);

        // the section index (SectionIndexer through the list's LetterHeaderDecoration), as a draw pass paints it
        RecyclerView rows = find(page, RecyclerView.class);
        List<String> letters = new ArrayList<>();
        // A canvas that records the text passed to drawText instead of drawing it, so the letters
        // the decoration paints can be compared.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                letters.add(text);
            }
        };
        // Only LetterHeaderDecoration instances are drawn; any other decorations on the list are
        // skipped.
        for (int i = 0; i < rows.getItemDecorationCount(); i++) {
            if (rows.getItemDecorationAt(i) instanceof LetterHeaderDecoration) rows.getItemDecorationAt(i).onDraw(canvas, rows, new RecyclerView.State());
        }
        // Only one letter is drawn for each letter's first row: Antonov and Arkhipova share A, so
        // A appears once, giving three letters for four users.
        assertEquals(List.of("A", "M", "S"), letters);

        // Sam's row opens his page, which loads him from the server; closed, the list shows him once
        LocalServer.signIn("demo@example.org", "demo-password");
        // Clicks every bound row whose texts mention Sample; with one such row, exactly one screen
        // is started.
        for (int i = 0; i < rows.getChildCount(); i++) if (rowTexts(rows.getChildAt(i), new ArrayList<>()).toString().contains("Sample")) rows.getChildAt(i).performClick();
        // Builds the user's page from the intent the list activity started, since Robolectric
        // records the intent but does not launch the activity.
        ScreenActivity sam = Robolectric.buildActivity(ScreenActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> rowTexts(sam.getWindow().getDecorView(), new ArrayList<>()).contains("Host")));
        sam.finish();
        // A fresh list screen with a new id, opened after the user's page has loaded him.
        RecyclerView again = find(openList("list_user", "user", 7035).getCurrentComponent().getView(), RecyclerView.class);
        assertTrue(LocalServer.await(() -> again.getAdapter().getItemCount() > 0));
        // Sample sorts last, so the list is scrolled to its final position to bind that row.
        again.scrollToPosition(again.getAdapter().getItemCount() - 1);
        assertTrue(LocalServer.await(() -> rowTexts(again, new ArrayList<>()).toString().contains("Sample")));
        // Exactly one shown text mentions Sample after the page's load, so the user was not added
        // a second time.
        assertEquals(1, rowTexts(again, new ArrayList<>()).stream().filter(text -> text.contains("Sample")).count());
    }

    @Test
    public void aStaticPageShowsItsEntitysText() throws Exception {
        entity(70400, "static", "info", "<p>House rules: shoes off</p>").save(); // above the generated ids of the list test
        ScreenActivity activity = openList("static", "static", 7042);
        View page = activity.getCurrentComponent().getView();
        // Polls until the WebView exists and its last loadData call carries the entity's text.
        assertTrue(LocalServer.await(() -> {
            WebView web = find(page, WebView.class);
            return web != null && shadowOf(web).getLastLoadData() != null
                    && shadowOf(web).getLastLoadData().data.contains("House rules: shoes off");
        }));
    }
}
