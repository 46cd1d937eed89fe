package biz.i20.alridor.imageviewer.fullsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The full-size image viewer (FullSizeImageDialog) as a channel post's pictures open it (the quiet corner's post
 * 15920 with the teapot and the kettle, real PNGs the server hands out): a tap on the second picture opens the viewer
 * there, a swipe to the right goes back to the first; each picture, once loaded, can be zoomed (up to 4x), and two
 * fingers spread on it zoom it in.
 */
@RunWith(RobolectricTestRunner.class)
public class FullSizeImageSwipeTest {

    private static FullSizeImageDialog viewer(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullSizeImageDialog && fragment.getView() != null) return (FullSizeImageDialog) fragment;
        }
        return null;
    }

    /** The pictures of the pages there are. */
    private static List<SubsamplingScaleImageView> pages(FullSizeImageDialog dialog) {
        List<SubsamplingScaleImageView> pages = new ArrayList<>();
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment instanceof FullSizeImageFragment && fragment.getView() != null) pages.add(fragment.getView().findViewById(ViewIds.image));
        }
        return pages;
    }

    private static void drag(View view, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** Draws the view as a frame would (Robolectric runs no draw passes): a loaded picture reports ready on a draw. */
    public static boolean drawn(SubsamplingScaleImageView view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return false;
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return view.isReady();
    }

    /** Two fingers on the view's middle row moved from {@code from} to {@code to} pixels apart (a pinch, or a spread). */
    public static void pinch(View view, float from, float to) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        float[] spreads = {from, from, to, to, to};
        int[] fingers = {1, 2, 2, 2, 1};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers[i]];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers[i]];
            for (int finger = 0; finger < fingers[i]; finger++) {
                properties[finger] = new MotionEvent.PointerProperties();
                properties[finger].id = finger;
                properties[finger].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[finger] = new MotionEvent.PointerCoords();
                coords[finger].x = x + (finger == 0 ? -spreads[i] : spreads[i]) / 2;
                coords[finger].y = y;
            }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, actions[i], fingers[i], properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void aPostsSecondPictureOpensThereSwipesBackAndZooms() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject channel = LocalServer.component("channel");
        channel.setEntity(EntityWrapper.create(2006, "channel"));
        ScreenActivity screen = LocalServer.openScreen(channel);
        View root = screen.getWindow().getDecorView();
        assertTrue("the post", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Our tea things") != null));
        View post = LocalServer.shown(root, TextView.class, "Our tea things");
        while (post.findViewById(ViewIds.root) == null) post = (View) post.getParent();
        ViewGroup pictures = post.findViewById(ViewIds.root);

        // the second picture opens the viewer on the second page of two
        pictures.getChildAt(1).performClick();
        assertTrue(LocalServer.await(() -> viewer(screen) != null));
        FullSizeImageDialog dialog = viewer(screen);
        ViewPager pager = dialog.requireView().findViewById(ViewIds.pager);
        assertTrue(LocalServer.awaitInStep(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals(1, pager.getCurrentItem());

        // a swipe to the right: the first picture
        drag(pager, pager.getWidth() * 0.2f, pager.getWidth() * 0.9f);
        assertTrue("swiped back", LocalServer.awaitInStep(() -> pager.getCurrentItem() == 0));

        // once loaded, both pictures can be zoomed, up to 4 times
        assertTrue("zoomable", LocalServer.awaitInStep(() -> pages(dialog).size() == 2
                && pages(dialog).stream().allMatch(SubsamplingScaleImageView::isZoomEnabled)));
        for (SubsamplingScaleImageView picture : pages(dialog)) assertEquals(4f, picture.getMaxScale(), 0f);

        // two fingers spread on a picture zoom it in, as far as the 4x cap
        for (SubsamplingScaleImageView picture : pages(dialog)) {
            assertTrue("ready", LocalServer.awaitInStep(() -> drawn(picture)));
            float before = picture.getScale();
            pinch(picture, 10, 80);
            assertTrue(before + " -> " + picture.getScale(), picture.getScale() > before && picture.getScale() <= 4f);
        }
    }
}
