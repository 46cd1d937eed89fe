package biz.i20.alridor.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.broadcast.model.BannersResponse;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.BannerDetailsDialog;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.mikepenz.fastadapter.FastAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The banner carousel at the top of the synopsis list (main_conspects, AdvertisingItem): the served banners the user
 * may see become its slides, and a tapped slide opens the banner's details.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerCarouselTest {

    /** The carousel's slides (the first row of the list holds the carousel), or null before it is there. */
    private static RecyclerView carousel(RecyclerView list) {
        return list.getChildCount() > 0 && list.getChildAt(0) instanceof RecyclerView ? (RecyclerView) list.getChildAt(0) : null;
    }

    @Test
    public void showsTheBannersAndOpensATappedOne() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("main_conspects"));
        RecyclerView list = screen.findViewById(R.id.list);

        assertTrue("a slide", LocalServer.await(() -> carousel(list) != null && carousel(list).getChildCount() > 0));
        RecyclerView slides = carousel(list);
        BannerItem slide = (BannerItem) ((FastAdapter<?>) slides.getAdapter()).getItem(0);
        assertEquals(1, slides.getAdapter().getItemCount());
        assertEquals("Tea week", slide.getModel().getName());

        slides.getChildAt(0).performClick();
        assertTrue("the banner's details", LocalServer.await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) if (fragment instanceof BannerDetailsDialog) return true;
            return false;
        }));
    }

    /** The screen re-created (a turn of the device) while a banner's details show: the restored details close. */
    @Test
    public void theDetailsShownWhenTheScreenIsRecreatedClose() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BannerDetailsDialog.Companion.newInstance(new BannersResponse.Banner()).show(controller.get().getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            assertFalse("no details", fragment instanceof BannerDetailsDialog);
        }
    }
}
