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

/**
 * The guide screens (guide, fireguide, questionguide): each guide's own slides in a pager with a tab each; once shown,
 * a guide is not offered again, the others still are.
 */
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

        // the fire guide and the question guide: their own slides, each offered until it is shown itself
        GuideManager question = GuideManagerFactory.instance.getManager(GuideType.QUESTION);
        assertTrue(question.shouldShowGuide());
        ScreenActivity fire = LocalServer.openScreen(LocalServer.component("fireguide"));
        GuidePagerAdapter fireSlides = (GuidePagerAdapter) ((ViewPager) fire.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, fireSlides.getCount());
        assertEquals(R.drawable.fireguide2, fireSlides.getItem(2).getSlide().getResourceId());
        assertFalse(GuideManagerFactory.instance.getManager(GuideType.FIRE).shouldShowGuide());
        assertTrue(question.shouldShowGuide());
        ScreenActivity questions = LocalServer.openScreen(LocalServer.component("questionguide"));
        assertEquals(R.drawable.questionguide0, ((GuidePagerAdapter) ((ViewPager) questions.findViewById(R.id.pager)).getAdapter())
                .getItem(0).getSlide().getResourceId());
        assertFalse(question.shouldShowGuide());
    }
}
