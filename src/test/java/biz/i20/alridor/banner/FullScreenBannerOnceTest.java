/*
 * Counts the full-screen banners that ActionInterceptor adds to an opened "next" action while the
 * launch count, the promo setting and a cached banner image change. bannerScreens sends a fresh
 * action through the interceptor on each call. It counts components of type "full_screen_banner"
 * over every region of every resulting action's screen.
 */
package biz.i20.alridor.banner;

import static org.junit.Assert.assertEquals;

import biz.i20.alridor.intercept.ActionInterceptor;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.LaunchCounterPref;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promo banner: shown full screen with the first action of a launch, once per launch, when the project asks for it and its image is cached. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenBannerOnceTest {

    private static int bannerScreens() {
        ActionViewModel opened = new ActionViewModel();
        opened.setType("next");
        int banners = 0;
        for (ActionViewModel action : ActionInterceptor.INSTANCE.intercept(opened).getActions()) {
            ScreenModel screen = action.getArgs();
            // Actions with no screen, or with a screen that has no regions, hold no banner and are
            // skipped.
            if (screen == null || screen.getRegions() == null) continue;
            for (RegionWrapper region : screen.getRegions()) {
                for (ViewComponentObject component : region.getComponents()) {
                    if ("full_screen_banner".equals(component.getType())) banners++;
                }
            }
        }
        return banners;
    }

    @Test
    public void theBannerComesOncePerLaunch() throws IOException {
        // A launch, as LaunchScreenActivity counts it
        LaunchCounterPref.Companion.getCurrent().incrementLaunchCount();
        SettingsManager.Companion.getCurrent().put("SHOULD_SHOW_PROMO_ON_START", true);
        // The setting alone brings no banner without the image file.
        assertEquals("no cached image, no banner", 0, bannerScreens());

        File images = ImageDownloader.Companion.getCurrent().getFileCache().directory();
        images.mkdirs();
        // An empty file with this name in the image cache directory is what makes the image count
        // as cached.
        new File(images, "fullscreenbanner.png").createNewFile();
        assertEquals(1, bannerScreens());
        // A second action in the same launch gets no banner.
        assertEquals(0, bannerScreens());

        // The next launch (LaunchScreenActivity counts it)
        LaunchCounterPref.Companion.getCurrent().incrementLaunchCount();
        assertEquals(1, bannerScreens());
    }
}
