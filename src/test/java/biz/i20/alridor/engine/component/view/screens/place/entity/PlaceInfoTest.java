/*
 * Opens a place's information tab on a content screen for a saved place, once with an info text
 * and once without. With text, the text must be shown and the gap view hidden; without text, the
 * gap must be shown. Each opening navigates from an activity prepared before each test.
 */
package biz.i20.alridor.engine.component.view.screens.place.entity;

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

/** A place's information tab (PLACE_INFORMATION): its text, or the gap when it has nothing to show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaceInfoTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        // Prepared before each test, so each opening navigates from this starter.
        starter = ScreenHost.prepare();
    }

    private View openInfo(int id, String info) {
        EntityWrapper place = new EntityWrapper(null, 1, null);
        place.setId(id);
        place.setModelId(id);
        place.setType("place");
        place.putValue("name", "Place " + id);
        // With null, the info key is left out altogether rather than stored empty.
        if (info != null) place.putValue("info", info);
        place.save();
        // The tab component is built over the place, given the information type and wrapped as the
        // content screen's component.
        ViewComponentObject tab = new ViewComponentObject(place);
        tab.setType("PLACE_INFORMATION");
        ScreenModel screen = ScreenHost.contentScreen("Place " + id, id + 1, tab);
        View page = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen)).getCurrentComponent().getView();
        // Running the main looper lets posted view updates happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theTabShowsThePlacesTextOrElseTheGap() {
        View page = openInfo(10830, "Tea house by the river, open terrace");
        assertNotNull(LocalServer.shown(page, TextView.class, "Tea house by the river, open terrace"));
        // When there is a text the gap is gone; a place without text leaves it visible.
        assertEquals(View.GONE, page.findViewById(R.id.gap).getVisibility());

        View empty = openInfo(10850, null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.gap).getVisibility());
    }
}
