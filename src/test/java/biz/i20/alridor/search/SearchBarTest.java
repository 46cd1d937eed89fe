/*
 * Checks the search bar's pause and minimum length by routing RxJava's computation scheduler to a
 * TestScheduler, so time passes only when the test advances it. typeAndPause sets the text, moves
 * the virtual clock forward 400 ms, drains the main looper, and returns the single filter held by
 * the screen's filter manager. A query shorter than minTextLength must give a delete filter, and a
 * long enough one a search filter carrying the trimmed text.
 */
package biz.i20.alridor.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.os.Looper;
import android.widget.EditText;

import app.store.FilterManager;

import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The search bar of a list screen: a typed query, once typing pauses, becomes the screen's search filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Resetting the plugins after each test keeps the test clock from staying installed for
        // later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    private Filter typeAndPause(ScreenActivity screen, EditText field, String text) {
        field.setText(text);
        // Work scheduled on the computation scheduler runs only when this virtual time is
        // advanced, so the typed text is handled here and not while it is set.
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS);
        // Idling the main looper runs whatever the filter update posted to the main thread before
        // the filters are read.
        shadowOf(Looper.getMainLooper()).idle();
        FilterManager filters = screen.getCurrentComponent().getTheme().getFilterManager();
        // Exactly one filter is expected after each query, so the second query replaces the first
        // rather than adding to it.
        assertEquals(1, filters.getFilters().size());
        return filters.getFilters().get(0);
    }

    @Test
    public void aQueryOfTheMinimumLengthBecomesTheSearchFilter() {
        // The handler is set before the screen opens so that the bar's timing uses the test clock
        // from the start.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // the start has created the session (the first screen starts it)
        SessionManager.Companion.getOrCreate();
        ViewComponentObject bar = LocalServer.component("searchBar");
        bar.putValue("minTextLength", 3);
        ScreenActivity screen = LocalServer.openScreen(bar);
        EditText field = find(screen.getWindow().getDecorView(), EditText.class);

        Filter shortQuery = typeAndPause(screen, field, "te");
        assertEquals(true, shortQuery.getBoolean("IS_DELETE_FILTER"));

        // Surrounding spaces are trimmed, so " tea " becomes tea, three characters, which meets
        // minTextLength 3 where te, two characters, did not.
        Filter query = typeAndPause(screen, field, " tea ");
        assertEquals("tea", query.getString("SEARCH_TEXT"));
        assertEquals(false, query.getBoolean("IS_DELETE_FILTER"));
    }
}
