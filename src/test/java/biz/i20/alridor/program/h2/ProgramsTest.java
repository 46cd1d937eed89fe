/*
 * Signs in, imports two programs and opens the list_program component, waiting until both names
 * show. It then taps the first row and opens the started page, where the program's info must
 * appear. The tap goes to the row view, found by climbing from the name's TextView until the
 * parent is the RecyclerView. Robolectric records the started intent, so the page is built from it
 * by hand.
 */
package biz.i20.alridor.program.h2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Programs: list_program shows a row per stored program; a row tap opens the program's page (program), which shows its info. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {

    @Test
    public void theListAndAProgramsPageShowThePrograms() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        // Two programs with the same start: 4501 runs 172800 s (two days) and 4502 runs 86400 s
        // (one day).
        List<JsonObject> programs = new ArrayList<>();
        programs.add(JsonParser.parseString("{\"id\": 4501, \"name\": \"Tea masters course\", \"info\": \"Six evenings with tea masters\","
                + " \"dateStart\": 1796256000, \"dateEnd\": 1796428800}").getAsJsonObject());
        programs.add(JsonParser.parseString("{\"id\": 4502, \"name\": \"Herbal teas\", \"info\": \"Mint, linden and more\","
                + " \"dateStart\": 1796256000, \"dateEnd\": 1796342400}").getAsJsonObject());
        // The JSON objects carry no type field; "program" is passed as the type argument to the
        // single import call.
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), programs, "program", false, 4, null);

        ScreenActivity list = LocalServer.openScreen(LocalServer.component("list_program"));
        View root = list.getWindow().getDecorView();
        // One-element array so the lambda can hand the found TextView out; it holds the match from
        // the final poll.
        TextView[] row = new TextView[1];
        // Both names must show in the same poll, so the wait ends only once the list holds both
        // rows.
        assertTrue(LocalServer.await(() -> (row[0] = LocalServer.shown(root, TextView.class, "Tea masters course")) != null
                && LocalServer.shown(root, TextView.class, "Herbal teas") != null));

        // a row tap opens the program's page (the generic content screen of the program, which shows its info)
        View tapped = row[0];
        while (!(tapped.getParent() instanceof RecyclerView)) tapped = (View) tapped.getParent();
        tapped.performClick();
        // The tap is only recorded as a started intent; peek waits for it without removing it, so
        // the next line can still take it.
        assertTrue(LocalServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        // The recorded intent is popped and launched as a ScreenActivity through setup, which
        // replaces the launch the system would perform.
        ScreenActivity program = Robolectric.buildActivity(ScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> LocalServer.shown(program.getWindow().getDecorView(), TextView.class, "Six evenings with tea masters") != null));
    }
}
