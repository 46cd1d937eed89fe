package biz.i20.alridor.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import biz.i20.alridor.intercept.ActionInterceptor;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.ColdStart;
import tools.Start;

/**
 * The first-run guide: the app's guide screen rides along with the first action the app runs, and only once; at the
 * start it opens beside the full-screen banner when both are due.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class FirstRunGuideTest {
    @Rule
    public final ColdStart start = new ColdStart();

    /** The types of the screen's components, added to into. */
    private static List<String> types(ScreenModel screen, List<String> into) {
        for (RegionWrapper region : screen == null || screen.getRegions() == null ? new ArrayList<RegionWrapper>() : screen.getRegions()) {
            for (ViewComponentObject component : region.getComponents()) into.add(component.getType());
        }
        return into;
    }

    private static int guideScreens(ActionViewModel opened) {
        List<String> types = new ArrayList<>();
        for (ActionViewModel action : ActionInterceptor.INSTANCE.intercept(opened).getActions()) types(action.getArgs(), types);
        return Collections.frequency(types, "guide");
    }

    private static ActionViewModel next() {
        ActionViewModel action = new ActionViewModel();
        action.setType("next");
        return action;
    }

    @Test
    public void theGuideIsOfferedWithTheFirstActionOnlyWhenTheProjectShowsIt() throws Exception {
        SettingsManager.Companion.getCurrent().setShowGuide(false);
        assertEquals(0, guideScreens(next()));

        // the project shows the guide and the banner (its image served): the start opens both
        start.server().getState().setSetting("isShowGuide", new JsonPrimitive(true));
        start.server().getState().setSetting("shouldShowPromoOnStart", new JsonPrimitive(true));
        start.server().getState().setImage("fullscreenbanner.png", "#336699");
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        for (Intent started = Start.settle(launch, 30); started != null; started = shadowOf(launch).getNextStartedActivity()) {
            types((ScreenModel) Robolectric.buildActivity(ScreenActivity.class, started).setup().get().currentComponent.getComponentObject(), opened);
        }
        assertTrue(opened.toString(), opened.contains("guide") && opened.contains("full_screen_banner"));
        assertEquals(0, guideScreens(next()));
    }
}
