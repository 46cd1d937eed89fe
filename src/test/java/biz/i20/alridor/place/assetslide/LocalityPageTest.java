package biz.i20.alridor.place.assetslide;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/** The locality page (a place of type locality): its header and its media files as document rows. */
@RunWith(RobolectricTestRunner.class)
public class LocalityPageTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theLocalityShowsItsHeaderAndDocumentRows() throws Exception {
        AppServer server = LocalServer.start();
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        String pdf = server.getUrl() + "files/tea-guide.pdf";
        // the locality and its document as the API answers them (project content carries no links)
        EntityImporter importer = EntityImporter.Companion.getCurrent();
        importer.updateEntities(List.of(JsonParser.parseString("{\"id\":5070,\"type\":\"document\",\"name\":\"Town map\","
                + "\"externalUrl\":\"" + pdf + "\"}").getAsJsonObject()), "document", true);
        importer.updateEntities(List.of(JsonParser.parseString("{\"id\":5060,\"type\":\"place\",\"name\":\"Old town\","
                + "\"placeType\":\"locality\",\"info\":\"Streets of tea shops\",\"latitude\":55.74,\"longitude\":37.60,"
                + "\"relationships\":[{\"type\":\"document\",\"identifiers\":[5070]}]}").getAsJsonObject()), "place", true);
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("place", 5060));
        page.setType("place");
        ScreenActivity screen = LocalServer.openScreen(page);
        LocalServer.await(() -> true);

        View root = screen.getWindow().getDecorView();
        assertNotNull(find(root, "Old town"));
        TextView row = find(root, "Town map");
        assertNotNull("the document row", row);
    }
}
