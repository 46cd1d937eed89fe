/*
 * Drives the profile editor against a stub server, with the VIN-on-QR function access turned on.
 * holders lays the list out tall enough to create every row, and vins keeps only the entry rows,
 * so indexes 0, 1 and 2 are the entries in list order. A rejected save leaves the server
 * untouched. The second save is then checked entity by entity on the server, and linked reads the
 * user's loyalty relationships for the final comparison.
 */
package biz.i20.alridor.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.loyalty.createmodule.view.VinShassiViewHolder;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyViewHolder;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * VIN / loyalty entries in the profile editor (privateOffice_EDIT) when enableVinOnQR is on: the
 * user's entries show as rows; a new one is added, one edited, one deleted, a too short one stops
 * the save; saving creates, puts and deletes the entries and links the remaining ones to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class VinEntriesTest {

    /**
     * A RecyclerView only creates child views for rows inside its bounds, so it is laid out 20000
     * pixels tall to bring every row into being before the children are collected.
     */
    private static List<RecyclerView.ViewHolder> holders(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<RecyclerView.ViewHolder> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) found.add(list.getChildViewHolder(list.getChildAt(i)));
        return found;
    }

    /**
     * Skips other holders such as the add row, so the indexes used below count entry rows only.
     */
    private static List<VinShassiViewHolder> vins(RecyclerView list) {
        List<VinShassiViewHolder> rows = new ArrayList<>();
        for (RecyclerView.ViewHolder holder : holders(list)) if (holder instanceof VinShassiViewHolder) rows.add((VinShassiViewHolder) holder);
        return rows;
    }

    /**
     * Gathers the identifiers of every relationship of type loyalty into a TreeSet, so the
     * comparison with the expected ids ignores order and duplicates.
     */
    private static Set<Integer> linked(JsonObject user) {
        Set<Integer> ids = new TreeSet<>();
        for (JsonElement rel : user.getAsJsonArray("relationships")) {
            if ("loyalty".equals(rel.getAsJsonObject().get("type").getAsString())) {
                for (JsonElement id : rel.getAsJsonObject().getAsJsonArray("identifiers")) ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    @Test
    public void addEditAndDeleteEntries() throws Exception {
        AppServer server = LocalServer.start();
        // set before the sign-in: an import that sign-in starts writes back the function accesses it read when it began
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"name\",\"isEnabled\":true}")));
        // Both settings are written before signIn, because of the import noted above.
        SettingsManager.Companion.getInstance().put("FUNCTION_ACCESS", "[{\"key\":\"enableVinOnQR\"}]");
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        RecyclerView list = screen.findViewById(R.id.list);
        // The stub user starts with two entries, and the first shows the code asserted next.
        assertTrue(LocalServer.await(() -> vins(list).size() == 2));
        assertEquals("1HGCM82633A004101", vins(list).get(0).getInputText().getText().toString());

        // Tapping the add row appends a third, empty entry row at index 2.
        for (RecyclerView.ViewHolder holder : holders(list)) if (holder instanceof AddLoyaltyViewHolder) holder.itemView.performClick();
        assertTrue(LocalServer.await(() -> vins(list).size() == 3));
        vins(list).get(2).getInputText().setText("NEW12345");
        vins(list).get(1).getInputText().setText("TOOSHORT1");
        screen.findViewById(R.id.btn_create).performClick();
        // The error on row 1 shows that the save was stopped, and the server still holding two
        // loyalty entities confirms that nothing was sent.
        assertTrue(LocalServer.await(() -> vins(list).get(1).getInputLayout().getError() != null && vins(list).get(1).getInputLayout().getError().length() > 0));
        assertEquals(2, server.getState().entities("loyalty").size());

        vins(list).get(1).getInputText().setText("XYZ4102");
        // The end icon of row 0 removes entry 4101, which the server must no longer hold after the
        // save.
        vins(list).get(0).getEndIcon().performClick();
        screen.findViewById(R.id.btn_create).performClick();
        // The user gaining relationships marks the end of the second save, so the checks after it
        // see the finished state.
        assertTrue(LocalServer.await(() -> server.getState().getUser(1).has("relationships")));
        assertNull(server.getState().entity("loyalty", 4101));
        assertEquals("XYZ4102", server.getState().entity("loyalty", 4102).get("name").getAsString());
        List<JsonObject> entries = server.getState().entities("loyalty");
        assertEquals(2, entries.size());
        // With 4101 deleted and 4102 kept first, index 1 is the entry created from the new row.
        JsonObject added = entries.get(1);
        assertEquals("NEW12345", added.get("uniqueCode").getAsString());
        assertEquals(1, added.get("author").getAsInt());
        // Only the edited 4102 and the newly created entry stay linked to the user, never the
        // deleted one.
        assertEquals(new TreeSet<>(Arrays.asList(4102, added.get("id").getAsInt())), linked(server.getState().getUser(1)));
    }
}
