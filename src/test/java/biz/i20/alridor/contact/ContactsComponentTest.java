/*
 * Runs the contacts component against the stub server. Its event has a Hosts relation naming users
 * 1 and 2, and both users' public records are imported locally. card climbs from a text view to
 * the view with the card id, text and first search the tree for shown views, started waits for and
 * takes the next intent the application starts, and app registers a handler so an implicit intent
 * resolves. The test checks names, the phone, the mail and dial intents, that the signed-in user's
 * own card has no chat button, and that the other card's chat opens that user's chat.
 */
package biz.i20.alridor.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The "contacts" component (ContactModelFactory): an event's users as contact cards under their relation, each with
 * name, phone and e-mail; the e-mail opens a mail, the phone the dialer, the chat button the chat with the user (not
 * offered on one's own card).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsComponentTest {

    /** The contact card holding the text. */
    private static View card(View root, String text) {
        // Climbs parent by parent until the card id is reached. The text must sit inside a view
        // with that id.
        View card = LocalServer.shown(root, TextView.class, text);
        while (card.getId() != ViewIds.card) card = (View) card.getParent();
        return card;
    }

    /** The first shown text view under view whose text passes the test. */
    private static TextView text(View view, java.util.function.Predicate<String> test) {
        // Pre-order search: the view is tested before its children, and the first match wins.
        // isShown also requires every ancestor to be visible.
        if (view instanceof TextView && view.isShown() && test.test(((TextView) view).getText().toString())) return (TextView) view;
        // For a leaf view, the instanceof test in the loop condition ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Same search as text but matched by class. isInstance lets subclasses count, and the result
     * is null when no shown view of that type exists.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent started() throws InterruptedException {
        // Reads the application's queue rather than one activity's, because the intent may come
        // from another activity than the contacts screen.
        assertTrue(LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** An app on the device that takes the intent. */
    private static void app(Activity screen, Intent intent) {
        // A fake resolving activity so the implicit intent finds an app in the Robolectric package
        // manager. The package and class names serve only as labels.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.app";
        app.activityInfo.name = "org.example.app.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    @Test
    public void theHostsCardsShowAndMailDialAndChat() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // The users' public records are stored first, so the relationship identifiers 1 and 2 in
        // the event point at known users.
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Arrays.asList(server.getState().publicUser(1), server.getState().publicUser(2)), "user", false, 4, null);
        // The event links users 1 and 2 under the relation type Hosts, which the cards are grouped
        // under.
        String hostsEvening = "{\"id\": 19200, \"type\": \"event\", \"name\": \"Hosts' evening\", \"info\": \"Meet the hosts\", "
                + "\"relationships\": [{\"type\": \"user\", \"relType\": \"Hosts\", \"identifiers\": [1, 2]}]}";
        ViewComponentObject contacts = LocalServer.component("contacts");
        // The imported event is added to the component's children, so the screen lists that
        // event's users.
        contacts.getComponents().add(new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), "event",
                JsonParser.parseString(hostsEvening).getAsJsonObject(), false, 4, null)));
        SessionManager.Companion.getOrCreate();
        // a screen opened through the navigator (the dialer starts from the navigator's current screen; the contacts
        // screen below is on no navigation line)
        ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Hosts", 19201)));
        ScreenActivity screen = LocalServer.openScreen(contacts);
        View root = screen.getWindow().getDecorView();
        // The cards load asynchronously, so this waits until both e-mail texts are shown.
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "sam@example.org") != null
                && LocalServer.shown(root, TextView.class, "demo@example.org") != null));
        View sam = card(root, "sam@example.org");
        View mine = card(root, "demo@example.org");
        // The other user's name may start with either of two prefixes, so only the start is
        // checked.
        assertNotNull("Sam's name", text(sam, t -> t.startsWith("Sam") || t.startsWith("Sample")));
        // Strips every non-digit so spaces, dashes and plus signs don't matter. The shown number
        // must end in those eleven digits.
        TextView phone = text(mine, t -> t.replaceAll("\\D", "").endsWith("10000000001"));
        assertNotNull("Dana's phone", phone);

        // Clears intents queued earlier, so started() returns the one caused by the next click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        app(screen, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:sam@example.org")));
        LocalServer.shown(sam, TextView.class, "sam@example.org").performClick();
        assertEquals("mailto:sam@example.org", started().getDataString());

        // The own card holds no MaterialButton at all, which is how the missing chat button is
        // checked.
        assertNull("no chat with oneself", first(mine, MaterialButton.class));
        // The dial intent is registered with exactly the data the phone click is expected to send,
        // doubled plus included.
        app(screen, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:++10000000001")));
        phone.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:++10000000001", dial.getDataString());

        // The first MaterialButton on the other card is its chat button. The chat intent is built
        // into a new ScreenActivity, which must show the other user's full name.
        first(sam, MaterialButton.class).performClick();
        Intent chat = started();
        View room = Robolectric.buildActivity(ScreenActivity.class, chat).setup().get().getWindow().getDecorView();
        assertTrue("the chat with Sam", LocalServer.await(() -> LocalServer.shown(room, TextView.class, "Sample Sam") != null));
    }
}
