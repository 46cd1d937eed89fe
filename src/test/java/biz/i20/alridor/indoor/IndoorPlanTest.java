package biz.i20.alridor.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.polygonal.PolygonalSubsamplingScaleImageView;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/**
 * The indoor plan (component "indoor", opened for a room as the app opens it: NavigationActions.indoorPlaceAction) on
 * the sample's Tea house: the First floor's plan (a served PNG) shows with its rooms, the room it was opened for
 * selected in the snippet; a tap on another room shows that one; two fingers zoom the plan in and out; the room picker
 * switches to the Second floor.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorPlanTest {

    /** Draws the plan as a frame would (Robolectric runs no draw passes): the view reports ready on a draw. */
    private static boolean drawn(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return false;
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return ((PolygonalSubsamplingScaleImageView) view).isReady();
    }

    private static void tap(View view, PointF at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    }

    /** Two fingers on the view's middle, their distance going from one span to the other. */
    private static void pinch(View view, float from, float to) {
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(fingers(now, now, MotionEvent.ACTION_DOWN, 1, cx, cy, from));
        view.dispatchTouchEvent(fingers(now, now + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, from));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(fingers(now, now + 10 + i * 20, MotionEvent.ACTION_MOVE, 2, cx, cy, from + (to - from) * i / 5));
        }
        view.dispatchTouchEvent(fingers(now, now + 130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, to));
        view.dispatchTouchEvent(fingers(now, now + 140, MotionEvent.ACTION_UP, 1, cx, cy, to));
    }

    private static MotionEvent fingers(long down, long at, int action, int count, float cx, float cy, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -span : span) / 2;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, at, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theFloorPlanShowsItsRoomsAndTheRoomPickerSwitchesFloors() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        ScreenModel indoor = (ScreenModel) NavigationActions.instance
                .indoorPlaceAction(RealmEntityStore.Companion.findEntity("place", 10212)).getArgs();
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), indoor, false)).setup().get();
        IndoorComponent component = (IndoorComponent) ((ScreenComponent) screen.getCurrentComponent()).findComponentByType("indoor");
        assertNotNull(component);
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> component.getView() != null));
        PolygonalSubsamplingScaleImageView plan = component.getView().findViewById(ViewIds.image);
        TextView name = component.getView().findViewById(ViewIds.name);
        TextView info = component.getView().findViewById(ViewIds.info);

        // the plan arrives (Glide), is drawn and ready: the room the plan was opened for is selected in the snippet
        assertTrue(LocalServer.awaitInStep(() -> plan.getSWidth() > 0 && drawn(plan) && "Green room".equals(name.getText().toString())));
        assertEquals("Green teas", info.getText().toString());
        assertNotNull("the floor's name in the top bar", LocalServer.shown(root, TextView.class, "First floor"));

        // a tap on the Quiet room (its middle, 0.75:0.75 of the plan) shows it
        PointF quietRoom = plan.sourceToViewCoord(plan.getSWidth() * 0.75f, plan.getSHeight() * 0.75f);
        tap(plan, quietRoom);
        assertTrue(LocalServer.awaitInStep(() -> "Quiet room".equals(name.getText().toString())));
        assertEquals("Reading nook", info.getText().toString());

        // two fingers spread zoom the plan in (up to its 4x cap), pinched together out again
        float scale = plan.getScale();
        assertTrue(scale < 4);
        pinch(plan, 20, 60);
        assertEquals(4, plan.getScale(), 1e-3);
        pinch(plan, 60, 20);
        assertTrue(plan.getScale() < 4);

        // the room picker lists both floors; picking the second shows its plan under its name
        View changeRoom = component.getView().findViewById(ViewIds.component_indoor_change_room);
        assertEquals(View.VISIBLE, changeRoom.getVisibility());
        changeRoom.performClick();
        assertTrue(LocalServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag("selectRoom") != null));
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("selectRoom");
        assertTrue(LocalServer.await(() -> picker.getView() != null && find(picker.getView(), RadioGroup.class).getChildCount() == 2));
        RadioGroup floors = find(picker.getView(), RadioGroup.class);
        assertEquals("Second floor", ((TextView) floors.getChildAt(1)).getText().toString());
        floors.check(floors.getChildAt(1).getId());
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Second floor") != null));
        assertFalse("the snippet is hidden", name.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSelectedRoomIsDrawnInTheActiveColour() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        // the project's theme with the indoor colours: rooms red when selected, else half-transparent blue
        ThemeManager themes = ThemeManager.Companion.getCurrent();
        themes.applyThemeJson(themes.getThemeJson(RuntimeEnvironment.getApplication()).replaceFirst("\\{",
                "{\"activeIndoorColor\": {\"HEX\": \"#FF0000\"}, \"passiveIndoorColor\": {\"HEX\": \"#0000FF\", \"alpha\": 0.5}, "));
        ScreenModel indoor = (ScreenModel) NavigationActions.instance
                .indoorPlaceAction(RealmEntityStore.Companion.findEntity("place", 10212)).getArgs();
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), indoor, false)).setup().get();
        IndoorComponent component = (IndoorComponent) ((ScreenComponent) screen.getCurrentComponent()).findComponentByType("indoor");
        assertTrue(LocalServer.await(() -> component.getView() != null));
        PolygonalSubsamplingScaleImageView plan = component.getView().findViewById(ViewIds.image);
        TextView name = component.getView().findViewById(ViewIds.name);
        assertTrue(LocalServer.awaitInStep(() -> plan.getSWidth() > 0 && drawn(plan) && "Green room".equals(name.getText().toString())));

        // the Green room (selected, its middle 0.25:0.25 of the plan) shows in the active colour alone
        Bitmap frame = Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), Bitmap.Config.ARGB_8888);
        plan.draw(new Canvas(frame));
        PointF greenRoom = plan.sourceToViewCoord(plan.getSWidth() * 0.25f, plan.getSHeight() * 0.25f);
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(frame.getPixel((int) greenRoom.x, (int) greenRoom.y)));
    }
}
