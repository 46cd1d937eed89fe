/*
 * Starts the local server and stores an image entity whose height share is 25. It then opens a
 * screen holding an image component that points at that entity by id. It checks the image view's
 * layout height against that share of the screen height, then waits for the fetched drawable to
 * arrive.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import app.ui.util.AttributeDimensionReader;
import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The image media holder (image): the content's image entity, fetched from the server, as tall as its share of the screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageHolderTest {

    @Test
    public void theImageIsShownAtItsShareOfTheScreenHeight() throws Exception {
        LocalServer.start();
        EntityWrapper image = new EntityWrapper(null, 1, null);
        image.setId(17130);
        image.setModelId(17130);
        image.setType("image");
        image.putValue("image", "/files/first-floor.png");
        image.putValue("heightPercent", 25.0);
        image.save();
        ViewComponentObject holder = LocalServer.component("image");
        // The component refers to the entity only by id, so this value must match the id saved
        // above.
        holder.putValue("image", 17130);
        ScreenActivity screen = LocalServer.openScreen(holder);
        ImageView view = screen.getCurrentComponent().getView().findViewById(R.id.image);

        int screenHeight = AttributeDimensionReader.instance.getScreenSize(screen).y;
        // Worked: on a screen 1921 px tall, 1921 * 25.0 / 100 = 480.25, and the int cast truncates
        // it to 480.
        assertEquals((int) (screenHeight * 25.0 / 100), view.getLayoutParams().height);
        assertTrue("the file is shown", LocalServer.await(() -> view.getDrawable() != null));
    }
}
