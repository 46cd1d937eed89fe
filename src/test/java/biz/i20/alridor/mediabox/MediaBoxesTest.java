package biz.i20.alridor.mediabox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.mediabox2.MediaBoxClickHandler;
import biz.i20.alridor.mediabox2.MediaBoxStopItem;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/** Media boxes (fireMediaBoxList): the boxes from the server; a box's stream starts with a title and description and stops after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MediaBoxesTest {

    private AppServer server;

    private JsonObject serverBox(int id) {
        for (JsonElement box : server.getState().mediaBoxes()) {
            if (box.getAsJsonObject().get("id").getAsInt() == id) return box.getAsJsonObject();
        }
        throw new AssertionError("no box " + id);
    }

    private static List<EditText> fields(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aStreamStartsWithItsTitleAndStopsAfterAConfirm() throws Exception {
        server = LocalServer.start();
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("fireMediaBoxList"));
        MediaBoxDetail boxes = (MediaBoxDetail) ((ScreenComponent) screen.getCurrentComponent()).findComponentByType("fireMediaBoxList");

        // the rows the list's data source gives (the engine's lists bind nothing yet)
        List<EntityWrapper> loaded = new MediaBoxDataSource().load(Unit.INSTANCE).blockingFirst();
        assertEquals(2, loaded.size());
        List<BaseListItem> rows = boxes.toViewComponents(loaded);
        ContentItem hall = null;
        for (BaseListItem row : rows) if (row.getEntity().getId() == 5100) hall = new ContentItem(row);
        assertEquals(Stream.StreamStatus.AWAITING, new Stream(hall.getModel().getEntity()).getStatus());
        View anyView = new View(screen);

        new MediaBoxClickHandler(boxes.getListViewFlow()).onClick(anyView, 0, new FastAdapter<>(), hall);
        Dialog prompt = ShadowDialog.getLatestDialog();
        List<EditText> form = fields(prompt.getWindow().getDecorView(), new ArrayList<>());
        form.get(0).setText(" Morning tasting ");
        form.get(1).setText("From the hall");
        prompt.findViewById(android.R.id.button1).performClick();
        assertTrue(LocalServer.await(() -> "streaming".equals(serverBox(5100).get("status").getAsString())));
        assertEquals("Morning tasting", serverBox(5100).get("stream_title").getAsString());
        assertEquals("From the hall", serverBox(5100).get("stream_description").getAsString());
        assertEquals(101, serverBox(5100).get("target_act_id").getAsInt());

        new MediaBoxStopItem(boxes.getListViewFlow()).onClick(anyView, 0, new FastAdapter<>(), hall);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != prompt && confirm.isShowing());
        confirm.findViewById(android.R.id.button1).performClick();
        assertTrue(LocalServer.await(() -> "awaiting".equals(serverBox(5100).get("status").getAsString())));
        assertTrue(serverBox(5100).get("target_act_id").isJsonNull());
    }
}
