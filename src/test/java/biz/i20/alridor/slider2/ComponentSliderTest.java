package biz.i20.alridor.slider2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The component slider shows one page per entity of its filter and, with autoScroll, advances by itself until touched. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentSliderTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /** Real time passes for the Rx timers; the main looper runs what they post. */
    private static void waitFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void waitUntilMoved(ViewPager pager, int from) throws InterruptedException {
        for (int i = 0; i < 40 && pager.getCurrentItem() == from; i++) {
            waitFor(100);
        }
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    /** A screen whose slider shows the exhibits 7010-7012 and advances every second. */
    private static ScreenModel sliderScreen() {
        for (int id = 7010; id <= 7012; id++) {
            EntityWrapper exhibit = new EntityWrapper(null, 1, null);
            exhibit.setId(id);
            exhibit.setModelId(id);
            exhibit.setType("exhibit");
            exhibit.putValue("name", "Exhibit " + id);
            exhibit.save();
        }
        ViewComponentObject slider = new ViewComponentObject(null, 1, null);
        slider.setType("slider");
        slider.putValue("autoScroll", true);
        slider.putValue("scrollDelay", 1);
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "exhibit");
        filter.setEntityIds(List.of(7010, 7011, 7012));
        slider.addFilter(filter);
        return ScreenHost.contentScreen("Exhibits", 7001, slider);
    }

    /** The screen's pager once its three pages are loaded. */
    private static ViewPager loadedPager(ScreenActivity activity) throws InterruptedException {
        ViewPager pager = find(activity.getCurrentComponent().getView(), ViewPager.class);
        for (int i = 0; i < 50 && (pager.getAdapter() == null || pager.getAdapter().getCount() < 3); i++) {
            waitFor(100);
        }
        assertEquals(3, pager.getAdapter().getCount());
        return pager;
    }

    @Test
    public void theSliderShowsAPagePerEntityAndAdvancesByItselfUntilTouched() throws Exception {
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(sliderScreen()));
        ViewPager pager = loadedPager(activity);

        int first = pager.getCurrentItem();
        waitUntilMoved(pager, first);
        assertTrue("advanced by itself", pager.getCurrentItem() != first);

        // a finger held on the slider: while the pager is at rest the page under the finger (its scrolling text) takes
        // a touch that only goes down; the pager takes the touch once the finger moves across by its slop
        float x = pager.getWidth() / 2f;
        int slop = ViewConfiguration.get(pager.getContext()).getScaledPagingTouchSlop();
        touch(pager, MotionEvent.ACTION_DOWN, x);
        touch(pager, MotionEvent.ACTION_MOVE, x - slop - 1);
        touch(pager, MotionEvent.ACTION_MOVE, x - slop - 2);
        int held = pager.getCurrentItem();
        waitFor(2500);
        assertEquals("held while touched", held, pager.getCurrentItem());

        touch(pager, MotionEvent.ACTION_UP, x - slop - 2);
        // released, the pager settles on a page at once; from there the timer goes on
        int released = pager.getCurrentItem();
        waitUntilMoved(pager, released);
        assertTrue("goes on once released", pager.getCurrentItem() != released);
    }

    /** The screen host hands its lifecycle to the slider: left for another screen and come back to, it advances again. */
    @Test
    public void theSliderGoesOnAdvancingWhenItsScreenComesBack() throws Exception {
        ActionDispatcher.handleAction(starter, NavigationActions.instance.nextWithPayload(sliderScreen()));
        ActivityController<ScreenActivity> screen = Robolectric.buildActivity(ScreenActivity.class, shadowOf(starter).getNextStartedActivity()).setup();
        ViewPager pager = loadedPager(screen.get());

        screen.pause().stop();
        screen.restart().resume();

        int back = pager.getCurrentItem();
        waitUntilMoved(pager, back);
        assertTrue("advances again", pager.getCurrentItem() != back);
    }
}
