/*
 * Checks that a list screen imported with the sample project shows its rows in the order of its
 * imported sort. The project is read from the local server's default data file and saved as the
 * instance data. Screen 18800 is then looked up in the store and opened. The visible texts are
 * polled until every tasting name is present, and their relative order is compared with the
 * expected one.
 */
package biz.i20.alridor.collection.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The sample project's Tastings screen (18800): its list's "sort" (dateStart, and name where the starts are equal, as
 * SortParser nests it) is imported with the project and sets the rows' order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportedSortTest {

    /**
     * The expected order of the rows; the shown names are compared with this list element by
     * element.
     */
    private static final List<String> TASTINGS = List.of("Jasmine breakfast", "Black tea brunch", "Matcha at noon", "Pu-erh evening");

    /**
     * Collects the text of each shown TextView in depth-first child order, so the rows keep their
     * on-screen order; isShown also leaves out a TextView whose ancestor is hidden.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void theListShowsItsRowsInTheImportedSortsOrder() throws Exception {
        Activity starter = ScreenHost.prepare();
        // Only the "project" member of the data file is mapped to a ConfigResponse; the file is
        // decoded as UTF-8.
        ConfigResponse project = Util.gson.fromJson(JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(AppServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject().get("project"), ConfigResponse.class);
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        ScreenActivity activity = ScreenHost.open(starter,
                NavigationActions.instance.nextWithPayload(new ScreenComponentStore().findObjById(18800)));
        View page = activity.getCurrentComponent().getView();
        List<String> shown = new ArrayList<>();
        // Each poll collects from scratch; without the clear, texts from earlier polls would pile
        // up and spoil the order checked below.
        boolean loaded = LocalServer.await(() -> {
            shown.clear();
            texts(page, shown);
            return shown.containsAll(TASTINGS);
        });
        assertTrue(String.valueOf(shown), loaded);
        // the breakfast has a "date" only, which the date sort reads in place of dateStart; the two at noon go by name
        shown.retainAll(TASTINGS);
        // retainAll keeps the four names in the order they were shown; a name shown twice would
        // stay twice and fail this equality.
        assertEquals(TASTINGS, shown);
    }
}
