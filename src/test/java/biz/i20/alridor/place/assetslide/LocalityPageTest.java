/*
 * Opens the page of place 5060 as a "place" component, after storing the project info fetched from
 * the local server as instance data. It checks that the header text and a document row are shown.
 * It then taps the row and builds the activity that the tap started, which must contain a "pdf"
 * component. Rows and header are located by exact text, using the recursive find helper.
 */
package biz.i20.alridor.place.assetslide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/** The locality page (a place of type locality): its header and its media files as document rows; a row opens its document. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PDF screen's progress ring fits its text by measuring it
public class LocalityPageTest {

    /**
     * Depth-first search that tests a view before its children and returns the first TextView
     * whose whole text equals the given string, or null when none matches.
     */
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
        LocalServer.start();
        // loadProjectInfo is awaited synchronously with blockingGet, and its body is saved before
        // the page opens.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("place", 5060));
        // Sets the component's type to "place", so the screen opens it as a place page.
        page.setType("place");
        ScreenActivity screen = LocalServer.openScreen(page);
        View root = screen.getWindow().getDecorView();
        // The wait's result is not asserted here; a timeout shows up in the assertNotNull for the
        // row below.
        LocalServer.await(() -> find(root, "Tea guide") != null);
        assertNotNull(find(root, "Old town"));
        TextView row = find(root, "Tea guide");
        assertNotNull("the document row", row);

        // a tap on the row opens the document's PDF screen (the project opens PDFs in the app: openAllPDFinComponent)
        View tapped = row;
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        // The click goes to the nearest ancestor of the row's text that has a click listener,
        // found by the upward climb just above.
        tapped.performClick();
        // Robolectric only records the started intent; peek leaves it queued, so
        // getNextStartedActivity below can still take it.
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The started activity is not launched by itself, so the test builds it from that intent
        // and runs it through setup.
        ScreenActivity pdf = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The new screen must hold a component of type "pdf", showing the tap opened the document
        // in the app.
        assertNotNull(((ScreenComponent) pdf.getCurrentComponent()).findComponentByType("pdf"));
    }
}
