/*
 * Saves two companies with their logo images, puts a carousel filtered to those companies on a
 * content screen, and opens it. It waits for two pager cards whose logos decode to the served file
 * and checks the arrows on the first card. It then registers a browser for both links and checks
 * that tapping the first card starts a VIEW intent for its link.
 */
package biz.i20.alridor.company.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** The company carousel ("carousel"): one card per company of its filter showing the company's logo; a tapped card opens the company's link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompanyCarouselTest {

    /**
     * Index i holds the link of the company saved with id 19710 + i.
     */
    private static final String[] LINKS = {"https://tea-growers.example/", "https://kettle-works.example/"};

    /** Two companies (19710, 19711) with served logos (19700, 19701) on a screen whose content is a carousel over them. */
    private static ScreenModel carouselScreen() {
        // On each pass an image entity 19700 + i and a company 19710 + i are saved, with the
        // company's "image" value pointing at that image's id; both images name the same served
        // file, so one pixel check fits both cards.
        for (int i = 0; i < 2; i++) {
            EntityWrapper logo = new EntityWrapper(null, 1, null);
            logo.setId(19700 + i);
            logo.setModelId(19700 + i);
            logo.setType("image");
            logo.putValue("image", "/files/first-floor.png");
            logo.save();
            EntityWrapper company = new EntityWrapper(null, 1, null);
            company.setId(19710 + i);
            company.setModelId(19710 + i);
            company.setType("company");
            company.putValue("name", i == 0 ? "Tea Growers" : "Kettle Works");
            company.putValue("image", 19700 + i);
            company.putValue("link", LINKS[i]);
            company.save();
        }
        ViewComponentObject carousel = new ViewComponentObject(null, 1, null);
        carousel.setType("carousel");
        // The filter limits the carousel to entities of type company with exactly these two ids.
        ContentFilter filter = new ContentFilter(null, 1, null);
        filter.putValue("entityType", "company");
        filter.setEntityIds(List.of(19710, 19711));
        carousel.addFilter(filter);
        return ScreenHost.contentScreen("Partners", 19720, carousel);
    }

    @Test
    public void eachCompanyHasACardWithItsLogoAndATappedCardOpensItsLink() throws Exception {
        Activity starter = ScreenHost.prepare();
        LocalServer.start();
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(carouselScreen()));
        ViewPager pager = screen.getCurrentComponent().getView().findViewById(R.id.pager);

        // Both the adapter's count and the pager's child views are awaited, because a count of 2
        // alone does not mean both pages have been created.
        assertTrue("a card per company", LocalServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && pager.getChildCount() == 2));
        assertTrue("each served logo shown", LocalServer.await(() -> served(pager.getChildAt(0)) && served(pager.getChildAt(1))));
        // On the first of two cards there is nothing to the left and one card to the right.
        assertEquals(View.GONE, screen.findViewById(R.id.arrow_left).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.arrow_right).getVisibility());

        // An activity is registered for the VIEW intent of each link, so the package manager can
        // resolve both.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        for (String link : LINKS) {
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        }
        pager.getChildAt(0).findViewById(R.id.card).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue; null here means the tap
        // started nothing.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the company's link opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINKS[0], opened.getDataString());
    }

    /** The page's logo is the served file (first-floor.png, solid #C8E6C9). */
    private static boolean served(View page) {
        // Returns false while the logo is missing or is not a bitmap, so the await above keeps
        // polling until the served image is decoded.
        Drawable logo = ((ImageView) page.findViewById(R.id.company_logo)).getDrawable();
        return logo instanceof BitmapDrawable && ((BitmapDrawable) logo).getBitmap().getPixel(0, 0) == 0xFFC8E6C9;
    }
}
