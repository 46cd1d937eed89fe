/*
 * Tests the theme manager against a stub server and an app started before each test and stopped
 * after it. The first test loads the bundled theme, saves a theme that sets only a tint and
 * reloads, then imports the project so the served theme is applied, and finally reloads to see
 * that the served theme was also saved. The second test subscribes to tint changes and applies two
 * themes in turn.
 */
package biz.i20.alridor.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Color;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;
import tools.TestApp;

/**
 * The theme loaded at start: the bundled assets/theme.json until a theme is saved, then the saved
 * one; colours a theme leaves out fall back to the ones they follow. The app's import of project/info saves
 * and applies the served theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeManagerTest {

    private AppServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        app = TestApp.start(server);
    }

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    @Test
    public void theSavedThemeWinsOverTheBundledOne() {
        ThemeManager theme = ThemeManager.Companion.getCurrent();
        theme.loadTheme(app);
        // These three values come from the bundled theme; the loader colour matches the tint
        // because it follows the tint.
        assertEquals(Color.parseColor("#1E88E5"), theme.getColor(ThemeManager.ColorType.TINT_COLOR));
        assertEquals("the loader follows the tint", Color.parseColor("#1E88E5"), theme.getColor(ThemeManager.ColorType.LOADER_COLOR));
        assertEquals(Color.parseColor("#43A047"), theme.getColor(ThemeManager.ColorType.ADDITIONAL_ELEMENTS_COLOR));

        // The saved JSON sets only tintColor, so after the reload MENU_ELEMENT_TINT_COLOR follows
        // it and ADDITIONAL_ELEMENTS_COLOR falls back to #00c043 instead of the bundled #43A047.
        theme.saveThemeJson("{\"tintColor\":{\"HEX\":\"#AA0000\"}}");
        theme.loadTheme(app);
        assertEquals(Color.parseColor("#AA0000"), theme.getColor(ThemeManager.ColorType.TINT_COLOR));
        assertEquals(Color.parseColor("#AA0000"), theme.getColor(ThemeManager.ColorType.MENU_ELEMENT_TINT_COLOR));
        assertEquals("the default extra colour", Color.parseColor("#00c043"), theme.getColor(ThemeManager.ColorType.ADDITIONAL_ELEMENTS_COLOR));

        // The import applies the served theme at once, since the tint is checked with no loadTheme
        // call in between.
        LocalServer.importProject();
        assertEquals("the served tint", Color.parseColor("#1E88E5"), theme.getColor(ThemeManager.ColorType.TINT_COLOR));
        assertEquals(Color.parseColor("#1565C0"), theme.getColor(ThemeManager.ColorType.STATUS_BAR_COLOR));
        // hasColor reports whether the theme itself sets a colour, unlike getColor, which the
        // checks above show can return a fallback.
        assertFalse("the served theme has no gradient", theme.hasColor(ThemeManager.ColorType.GRADIENT_START_COLOR));
        // Reloading reads the saved theme, so a tint that stays at the served value shows that the
        // import also saved the theme.
        theme.loadTheme(app);
        assertEquals("saved: the next start loads it", Color.parseColor("#1E88E5"), theme.getColor(ThemeManager.ColorType.TINT_COLOR));
        assertFalse(theme.hasColor(ThemeManager.ColorType.GRADIENT_START_COLOR));
    }

    @Test
    public void everyAppliedThemeReachesItsObservers() {
        ThemeManager theme = ThemeManager.Companion.getCurrent();
        List<Integer> tints = new ArrayList<>();
        // tints collects each emitted tint in order.
        theme.observeColorChange(ThemeManager.ColorType.TINT_COLOR).subscribe(tints::add);
        theme.applyThemeJson("{\"tintColor\":{\"HEX\":\"#AA0000\"}}");
        theme.applyThemeJson("{\"tintColor\":{\"HEX\":\"#00AA00\"}}");
        // The list must hold exactly the two applied tints in order, so subscribing emits nothing
        // before the first apply.
        assertEquals(Arrays.asList(Color.parseColor("#AA0000"), Color.parseColor("#00AA00")), tints);
    }
}
