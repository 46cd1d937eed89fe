/*
 * Feeds synthetic down, move and up touches at x=50 straight into a 100 by 400 FireLikeView and
 * counts calls to a like listener. Each test changes one of three things: the start height, the
 * release height or the enabled state.
 */
package biz.i20.alridor.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A like is a drag that starts in the lower half of the view and is released near its top. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FireLikeViewTest {
    /**
     * JUnit builds a new instance for each test, so the view and the like count start fresh every
     * time.
     */
    private FireLikeView view;
    private int likes;

    @Before
    public void setUp() {
        view = new FireLikeView(RuntimeEnvironment.getApplication(), null);
        // layout without measure is enough to give the view the 400-pixel height that the start
        // and release heights are judged against.
        view.layout(0, 0, 100, 400);
        view.getOnLikeListeners().add(() -> likes++);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is taken from the system pool with metaState 0 and handed to onTouchEvent
        // directly, without dispatch; it is recycled once the view returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50f, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private void drag(float fromY, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromY);
        // The move goes to the midpoint, for example (350 + 40) / 2 = 195.
        touch(MotionEvent.ACTION_MOVE, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_UP, toY);
    }

    @Test
    public void dragFromTheLowerHalfToTheTopLikes() {
        drag(350f, 40f);
        assertEquals(1, likes);
    }

    @Test
    public void releaseBelowTheTopFifthDoesNotLike() {
        // With a height of 400, a fifth is 80; 40 lies above that line and 120 below it.
        drag(350f, 120f);
        assertEquals(0, likes);
    }

    @Test
    public void dragStartingInTheUpperHalfDoesNotLike() {
        // 150 is above the middle of the view at 200, so this drag does not start in the lower
        // half.
        drag(150f, 10f);
        assertEquals(0, likes);
    }

    @Test
    public void disabledViewDoesNotLike() {
        view.setEnabled(false);
        drag(350f, 40f);
        assertEquals(0, likes);
    }
}
