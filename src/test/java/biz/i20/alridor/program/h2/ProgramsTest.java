package biz.i20.alridor.program.h2;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Programs: list_program shows a row per stored program; a program's page (program) shows its info. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {

    @Test
    public void theListAndAProgramsPageShowThePrograms() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        List<JsonObject> programs = new ArrayList<>();
        programs.add(JsonParser.parseString("{\"id\": 4501, \"name\": \"Tea masters course\", \"info\": \"Six evenings with tea masters\","
                + " \"dateStart\": 1796256000, \"dateEnd\": 1796428800}").getAsJsonObject());
        programs.add(JsonParser.parseString("{\"id\": 4502, \"name\": \"Herbal teas\", \"info\": \"Mint, linden and more\","
                + " \"dateStart\": 1796256000, \"dateEnd\": 1796342400}").getAsJsonObject());
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), programs, "program", false, 4, null);

        ScreenActivity list = LocalServer.openScreen(LocalServer.component("list_program"));
        View root = list.getWindow().getDecorView();
        TextView[] row = new TextView[1];
        assertTrue(LocalServer.await(() -> (row[0] = LocalServer.shown(root, TextView.class, "Tea masters course")) != null
                && LocalServer.shown(root, TextView.class, "Herbal teas") != null));

        // the program's page, as EntityComponent resolves a stored program
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("program", 4501));
        page.setType("program");
        ScreenActivity program = LocalServer.openScreen(page);
        assertTrue(LocalServer.await(() -> LocalServer.shown(program.getWindow().getDecorView(), TextView.class, "Six evenings with tea masters") != null));
    }
}
