package biz.i20.alridor.ui.activity.screen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.access.RealmEntityStore;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.component.factory.DefaultComponentFactory;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.alridor.config.KeysPreferences;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.session.SessionManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tools.TestApp;

/** For tests: what the Application sets up for the screens, and a screen opened by a navigation action. */
public final class ScreenHost {
    private ScreenHost() {
    }

    /** What the Application's delegate sets up (TestApp.attach), its keys and theme, an empty store, the component factory once, no navigation lines, the session; a first activity. */
    public static Activity prepare() throws Exception {
        Application app = TestApp.attach();
        KeysPreferences.INSTANCE.loadKeys();
        ThemeManager.Companion.getCurrent().loadTheme(app);
        RealmEntityStore.Companion.clearAll();
        Field factories = ScreenFactoryRegistry.class.getDeclaredField("factories");
        factories.setAccessible(true);
        if (((List<?>) factories.get(null)).isEmpty()) {
            ScreenFactoryRegistry.instance.register(new DefaultComponentFactory());
        }
        ScreenNavigator.INSTANCE.getLines().clear();
        SessionManager.Companion.getOrCreate();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the action from the activity as the app does and starts the screen activity it asks for. */
    public static ScreenActivity open(Activity from, ActionViewModel action) {
        ActionDispatcher.handleAction(from, action);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the action started a screen", intent);
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    /** A saved content screen of this id whose content region holds one text component showing its name. */
    public static ScreenModel textScreen(String name, int id) {
        ViewComponentObject text = new ViewComponentObject();
        text.setType("text");
        text.putValue("text", name);
        return contentScreen(name, id, text);
    }

    /** A saved content screen of this id whose content region holds the component. */
    public static ScreenModel contentScreen(String name, int id, ViewComponentObject component) {
        ScreenModel model = new ScreenModel("content");
        model.setVersion(id);
        model.putValue("name", name);
        model.addComponent("content", component);
        model.save();
        return model;
    }
}
