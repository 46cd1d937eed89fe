/*
 * Saves a section entity to the store, wraps it as a SECTION_INFORMATION component in a
 * one-component content screen, and opens that screen from a prepared starter. With stored info
 * text, the text is shown and the gap view is GONE. Without info, the gap is VISIBLE.
 */
package biz.i20.alridor.section.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** A section's information tab (SECTION_INFORMATION): its text, or the gap when it has nothing to show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionInfoTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * A null info leaves the "info" key unset rather than storing a null value. The screen id is
     * the entity id plus one, so section 7070 opens as screen 7071.
     */
    private View openInfo(int id, String info) {
        EntityWrapper section = new EntityWrapper(null, 1, null);
        section.setId(id);
        section.setModelId(id);
        section.setType("section");
        section.putValue("name", "Section " + id);
        if (info != null) section.putValue("info", info);
        section.save();
        ViewComponentObject tab = new ViewComponentObject(section);
        tab.setType("SECTION_INFORMATION");
        ScreenModel screen = ScreenHost.contentScreen("Section " + id, id + 1, tab);
        View page = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen)).getCurrentComponent().getView();
        // Idling the main looper runs the work queued while the screen opened, so the returned
        // view is bound before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theTabShowsTheSectionsTextOrElseTheGap() {
        View page = openInfo(7070, "Pottery and tea bowls, first floor");
        assertNotNull(LocalServer.shown(page, TextView.class, "Pottery and tea bowls, first floor"));
        assertEquals(View.GONE, page.findViewById(R.id.gap).getVisibility());

        // A separate id (7090) gives a fresh entity and screen, so the first section's stored info
        // cannot appear in this check.
        View empty = openInfo(7090, null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.gap).getVisibility());
    }
}
