/*
 * Opens the detail screen of product 6011 from the imported project and waits until its pager
 * holds two images. It checks the indicator as the page changes, then clicks the second page's
 * fragment view and builds the activity that click started, to find the photo slider in the new
 * screen's components.
 */
package biz.i20.alridor.imageslider.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.access.RealmEntityStore;
import app.res.ViewIds;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.photoslider.PhotoSliderFragment;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/**
 * The image slider of a detail page (a product's PlaceDetails): the entity's images with an "n/total" indicator; a tap
 * on an image opens all of them in the photo slider (PHOTOS_SLIDER) at that image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSliderTest {

    @Test
    public void theSliderCountsItsImagesAndATapOpensThemInThePhotoSlider() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        ViewComponentObject page = new ViewComponentObject(RealmEntityStore.Companion.findEntity("product", 6011));
        page.setType("product");
        ScreenActivity screen = LocalServer.openScreen(page);
        View root = screen.getWindow().getDecorView();
        // The pager and its adapter appear after the screen opens, so each poll finds the pager
        // again until its adapter reports two items.
        assertTrue(LocalServer.await(() -> find(root, ViewPager.class) != null && find(root, ViewPager.class).getAdapter().getCount() == 2));
        ViewPager pager = find(root, ViewPager.class);
        // The indicator is found through the pager's parent, as a sibling of the pager.
        TextView indicator = ((View) pager.getParent()).findViewById(ViewIds.title);
        // Page index 0 shows as "1/2": the indicator counts from one.
        assertEquals("1/2", indicator.getText().toString());

        pager.setCurrentItem(1);
        assertTrue(LocalServer.await(() -> indicator.getText().toString().equals("2/2")));

        // a tap on the second image opens the photo slider with both images, at the second
        AssetPagerAdapter adapter = (AssetPagerAdapter) pager.getAdapter();
        ((ImageSliderFragment) adapter.instantiateItem(pager, 1)).requireView().performClick();
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // Robolectric only records a started activity; building it from that intent is what opens
        // the photo slider screen.
        ScreenActivity photos = Robolectric.buildActivity(ScreenActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        PhotoSliderFragment slider = (PhotoSliderFragment) ((ScreenComponent) photos.getCurrentComponent()).findComponentByType("PHOTOS_SLIDER");
        assertTrue(LocalServer.await(() -> slider.getItemCount().get() == 2));
        // The tapped image is at pager index 1, and getPageNumber gives 2, so the slider also
        // counts from one.
        assertEquals(2, slider.getPageNumber().get());
    }
}
