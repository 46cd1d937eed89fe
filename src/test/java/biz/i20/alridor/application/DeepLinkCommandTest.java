/*
 * Builds the fire module's AppHolder with a CommandInterceptor around a DeepLinkCommandHandler. It
 * opens a live screen and registers it with ActivityNavigator. A recording navigator collects each
 * command the interceptor passes on. Each router key is then checked either by the screen it
 * started or by the commands that reached the recording navigator.
 */
package biz.i20.alridor.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation.DeepLinkCommandHandler;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.fire_android.appsupport.AppHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/** The fire module's router as the Application joins it (initFire): the fire guide and sign-in keys open the app's own screens, any other key goes on to the fire module's navigator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkCommandTest {

    /**
     * Asserts that the next started intent targets ScreenActivity, which consumes that intent. It
     * then returns the model of the current action on ScreenNavigator's top line, the screen just
     * opened.
     */
    private static ScreenModel opened(ScreenActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
        return ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
    }

    @Test
    public void theFireGuideAndSignInKeysOpenTheAppsScreensOthersReachTheNavigator() throws Exception {
        Activity starter = ScreenHost.prepare();
        AppHolder holder = AppHolder.companion.create(RuntimeEnvironment.getApplication(),
                new CommandInterceptor(new DeepLinkCommandHandler()));
        Router router = holder.getRouter();
        List<Command> passedOn = new ArrayList<>();
        // The method reference acts as the navigator and appends each passed-on command to
        // passedOn, so the list stays empty for keys the handler takes itself.
        holder.getNavigatorHolder().setNavigator(passedOn::add);
        ScreenActivity screen = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Live", 11100)));
        // The opened screen is registered here; opened() below reads the intents started from it.
        ActivityNavigator.INSTANCE.addActivity(screen);

        router.navigateTo("ZALVERO_FIRE_GUIDE");
        assertTrue("the fire guide", opened(screen).hasComponentType("fireguide"));

        router.navigateTo("AUTHORIZATION");
        assertEquals("auth", opened(screen).getType());

        // Another key, with data, starts no intent; exactly one Forward carrying that key reaches
        // the navigator.
        router.navigateTo("ACT", 5);
        assertNull("no app screen for another key", shadowOf(screen).getNextStartedActivity());
        assertEquals(1, passedOn.size());
        assertEquals("ACT", ((Forward) passedOn.get(0)).getScreenKey());
    }
}
