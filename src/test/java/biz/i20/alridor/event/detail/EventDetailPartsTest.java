package biz.i20.alridor.event.detail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The event detail screen (event) below its header: the event's tags (showCategoryAsMainBlock), its media files and
 * its related organizations, each from the event's relationships as the server sends them; a tag opens the list of its
 * events, an organization opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailPartsTest {

    /** The shown texts and the lists' sizes, for the failure message. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) out.append('"').append(((TextView) view).getText()).append("\" ");
        if (view instanceof RecyclerView) out.append("#").append(((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount()).append(" rows, height ").append(view.getHeight()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void theTagsMediaAndRelatedOrganizationsOfTheEventAreShown() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // after the import, which writes the project's function accesses over the setting
        SettingsManager.Companion.getInstance().put("FUNCTION_ACCESS", "[{\"key\":\"showCategoryAsMainBlock\"}]");
        // the term, the audio and the organizations are the sample project's
        server.getState().putEntity("event", JsonParser.parseString("{\"id\":19410,\"type\":\"event\",\"name\":\"Tea fair\","
                + "\"dateStart\":1796277600,\"dateEnd\":1796281200,\"relationships\":["
                + "{\"type\":\"term\",\"relType\":\"term\",\"identifiers\":[16820]},"
                + "{\"type\":\"audio\",\"relType\":\"audio\",\"identifiers\":[15900]},"
                + "{\"type\":\"organization\",\"relType\":\"organization\",\"identifiers\":[11410,11411]}]}").getAsJsonObject());

        ViewComponentObject detail = LocalServer.component("event");
        detail.setEntity(EntityWrapper.create(19410, "event"));
        ScreenActivity screen = LocalServer.openScreen(detail);
        View root = screen.getWindow().getDecorView();
        assertTrue("the event", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Tea fair") != null));
        assertTrue(texts(root, new StringBuilder()).toString(), LocalServer.awaitInStep(() -> LocalServer.shown(root, TextView.class, "#green") != null
                && LocalServer.shown(root, TextView.class, "Kettle song") != null
                && LocalServer.shown(root, TextView.class, "Kettle Works") != null
                && LocalServer.shown(root, TextView.class, "Jade Leaf Estates") != null));

        // the tag (the term's "#green" in the category block) opens the list of the term's events
        LocalServer.shown(root, TextView.class, "#green").performClick();
        View tagged = screen(shadowOf(screen).getNextStartedActivity());
        assertTrue("the tag's event", LocalServer.await(() -> LocalServer.shown(tagged, TextView.class, "Opening tea tasting") != null));
        assertNull("an event without the tag", LocalServer.shown(tagged, TextView.class, "Evening concert"));

        // an organization opens its page
        View row = LocalServer.shown(root, TextView.class, "Kettle Works");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View organization = screen(shadowOf(screen).getNextStartedActivity());
        assertTrue("the organization's page", LocalServer.await(() -> LocalServer.shown(organization, TextView.class, "Kettle Works") != null));
    }

    private static View screen(Intent intent) {
        assertNotNull("a screen opened", intent);
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get().getWindow().getDecorView();
    }
}
