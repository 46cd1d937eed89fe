package biz.i20.alridor.guide;

import static org.junit.Assert.assertEquals;

import biz.i20.alridor.intercept.ActionInterceptor;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide: the app's guide screen rides along with the first action the app runs, and only once. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunGuideTest {

    private static int guideScreens(ActionViewModel opened) {
        int guides = 0;
        for (ActionViewModel action : ActionInterceptor.INSTANCE.intercept(opened).getActions()) {
            ScreenModel screen = action.getArgs();
            if (screen == null || screen.getRegions() == null) continue;
            for (RegionWrapper region : screen.getRegions()) {
                for (ViewComponentObject component : region.getComponents()) {
                    if ("guide".equals(component.getType())) guides++;
                }
            }
        }
        return guides;
    }

    private static ActionViewModel next() {
        ActionViewModel action = new ActionViewModel();
        action.setType("next");
        return action;
    }

    @Test
    public void theGuideIsOfferedWithTheFirstActionOnlyWhenTheProjectShowsIt() {
        SettingsManager.Companion.getCurrent().setShowGuide(false);
        assertEquals(0, guideScreens(next()));

        SettingsManager.Companion.getCurrent().setShowGuide(true);
        assertEquals(1, guideScreens(next()));
        assertEquals(0, guideScreens(next()));
    }
}
