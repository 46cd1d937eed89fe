package biz.i20.alridor.a0.c.b.fireevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.queue.ActionQueue;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.FireAchievements;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Fire event mode, signed in as the demo user: the next event offered after the stored fire event
 * (fire_next_event_choose) with the previous event's marks (fire_event_marks_amount), accepting it
 * (fire_event_accept_reject), then the fire screen of the chosen event (fire) with its marks.
 * The sample's event 12 holds three fire marks of two people, one of them the demo user's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireEventModeTest {

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** LocalServer.awaitInStep (frames run the data bindings). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        return LocalServer.awaitInStep(condition);
    }

    @Test
    public void theNextEventIsOfferedAcceptedAndFiredAt() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // an event running now, stored on the server and handed to the app as an API answer
        long now = System.currentTimeMillis() / 1000L;
        JsonObject live = JsonParser.parseString("{\"id\":6110,\"type\":\"event\",\"name\":\"Tea ceremony\",\"dateStart\":"
                + (now - 300) + ",\"dateEnd\":" + (now + 600) + "}").getAsJsonObject();
        server.getState().putEntity("event", live.deepCopy());
        EntityImporter.Companion.getCurrent().updateEntities(List.of(live), "event", true);
        FireAchievements.Factory.getInstance().setFireEventId(12);

        // the event after 12 (content/events/active), and 12's marks: the user's 1, all 3, 2 people
        ScreenActivity choose = LocalServer.openScreen(LocalServer.component("fire_next_event_choose"));
        View root = choose.getWindow().getDecorView();
        // the next event above the choice, the previous one above its marks
        ViewGroup next = root.findViewById(R.id.next_event_component_layout);
        ViewGroup previous = root.findViewById(R.id.previous_event_component_layout);
        assertTrue(await(() -> next.getChildCount() == 1 && previous.getChildCount() == 1
                && LocalServer.shown(root, TextView.class, "Accept") != null));
        // the offered event shows: its host (none here, so the app's name) and that it is on air
        List<String> offered = new ArrayList<>();
        assertTrue(offered.toString(), await(() -> texts(next, counts(offered)).containsAll(List.of("Teahouse", "On air"))));
        View marks = root.findViewById(R.id.previous_event_marks_component_layout);
        List<String> counts = new ArrayList<>();
        assertTrue(counts.toString(), await(() -> texts(marks, counts(counts)).containsAll(
                List.of("1", "Your marks", "3", "Marks", "2", "People"))));
        assertEquals(List.of("1", "Your marks", "3", "Marks", "2", "People"), counts);

        // accepting stores the event as the fire event and opens it
        LocalServer.shown(root, TextView.class, "Accept").performClick();
        assertEquals(6110, FireAchievements.Factory.getInstance().getFireEventId());
        Intent opened = shadowOf(choose).getNextStartedActivity();
        assertNotNull(opened);
        PageViewModel<?, ?> screen = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get()
                .currentComponent.getComponentObject();
        assertEquals(6110, screen.getEntity().getId());

        // the fire screen of the chosen event: the event (on air) and its marks (none yet)
        ScreenActivity fire = LocalServer.openScreen(LocalServer.component("fire"));
        View fireRoot = fire.getWindow().getDecorView();
        View fireMarks = fireRoot.findViewById(R.id.fire_marks_component_container);
        assertTrue(await(() -> texts(fireRoot.findViewById(R.id.event_component_container), new ArrayList<>()).contains("On air")
                && texts(fireMarks, new ArrayList<>()).equals(List.of("0", "Your marks", "0", "Marks", "0", "People"))));

        // a fire (the fire button) marks the event, and the fire screen's own marks show it; the screen
        // stands in a navigation line as the screens the app opens do (the root hands bubbled events to them)
        ActionQueue line = new ActionQueue(NavigationActions.instance.replaceWithDefault());
        line.setActivity(fire);
        ScreenNavigator.INSTANCE.getLines().add(line);
        ((View) fireMarks.getParent()).findViewById(R.id.c2).performClick();
        boolean refreshed = await(() -> texts(fireMarks, new ArrayList<>()).equals(List.of("1", "Your marks", "1", "Marks", "1", "People")));
        assertTrue(server.getState().entities("fire_mark").size() + " marks stored; shown " + texts(fireMarks, new ArrayList<>()), refreshed);
    }

    private static List<String> counts(List<String> list) {
        list.clear();
        return list;
    }
}
