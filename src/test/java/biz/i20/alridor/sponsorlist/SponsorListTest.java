/*
 * Opens screen 11400 of the sample project and checks that the sponsors show under their group
 * headers in the expected order. It then checks that tapping an organization's row opens a screen
 * showing that organization. The project's config is saved as init data before the screen opens.
 * The view tree's shown texts are then polled, because the list fills in after the screen opens.
 */
package biz.i20.alridor.sponsorlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.ScreenComponentStore;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.Util;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/** The sample project's sponsor list (sponsor_list, screen 11400): its organizations under their groups' headers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SponsorListTest {

    /**
     * Collects the text of every shown TextView under view, depth-first in child order, so the
     * list follows on-screen order and skips hidden views.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void theSponsorsShowUnderTheirGroupsInTheFiltersOrder() throws Exception {
        Activity starter = ScreenHost.prepare();
        // Reads the stub server's default data file as UTF-8 and binds its project object to
        // ConfigResponse.
        ConfigResponse project = Util.gson.fromJson(JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(AppServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject().get("project"), ConfigResponse.class);
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        ScreenActivity activity = ScreenHost.open(starter,
                NavigationActions.instance.nextWithPayload(new ScreenComponentStore().findObjById(11400)));
        View page = activity.getCurrentComponent().getView();
        List<String> shown = new ArrayList<>();
        // The list is cleared on each poll so it holds only the latest snapshot. Kettle Works is
        // the last expected name, so its presence is taken to mean the list has loaded.
        boolean loaded = LocalServer.await(() -> {
            shown.clear();
            texts(page, shown);
            return shown.contains("Kettle Works");
        });
        assertTrue(String.valueOf(shown), loaded);
        // the groups in the filters' order (gold first), each organization in its filter's id order
        List<String> names = new ArrayList<>(shown);
        // retainAll keeps shown's order and drops every other text, so the comparison below checks
        // order as well as presence. A name shown twice would stay twice and fail that comparison.
        names.retainAll(List.of("Gold sponsors", "Jade Leaf Estates", "Partners", "Porcelain Guild", "Kettle Works"));
        assertEquals(List.of("Gold sponsors", "Jade Leaf Estates", "Partners", "Porcelain Guild", "Kettle Works"), names);

        // The click target is found by climbing from the name's TextView to the RecyclerView's
        // direct child, which is the row.
        View row = LocalServer.shown(page, TextView.class, "Porcelain Guild");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // This is null when the tap started no activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a tap opens the organization", next);
        // The started screen is built from the tap's intent, and its decor view is polled until
        // the organization's name shows.
        View opened = Robolectric.buildActivity(ScreenActivity.class, next).setup().get().getWindow().getDecorView();
        List<String> detail = new ArrayList<>();
        boolean openedIt = LocalServer.await(() -> {
            detail.clear();
            texts(opened, detail);
            return detail.contains("Porcelain Guild");
        });
        assertTrue(String.valueOf(detail), openedIt);
    }
}
