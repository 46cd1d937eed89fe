package biz.i20.alridor.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The guide screen (guide): the app's guide slides in a pager with a tab each; once shown, the guide is not offered again. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreenTest {

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void showsTheSlidesAndIsNotOfferedAgain() throws Exception {
        LocalServer.start();
        SettingsManager.Companion.getCurrent().setShowGuide(true);
        GuideManager guide = GuideManagerFactory.instance.getManager(GuideType.ZALVERO);
        assertTrue(guide.shouldShowGuide());

        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("guide"));
        ViewPager pager = screen.findViewById(R.id.pager);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());
        pager.setCurrentItem(2);
        LocalServer.await(() -> tabs.getSelectedTabPosition() == 2);
        assertEquals(2, tabs.getSelectedTabPosition());

        assertFalse(guide.shouldShowGuide());
    }
}
