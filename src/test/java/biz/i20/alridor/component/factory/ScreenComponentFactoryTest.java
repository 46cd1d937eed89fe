/*
 * Checks ScreenComponentFactory in two ways: building a screen's regions and components from a
 * ScreenModel, and picking the screen class from the model's type. setUp prepares the screen host
 * and builds a ScreenActivity without setting it up; the activity only serves as context for the
 * factory. The small helpers make bare component and screen models that carry nothing but a type,
 * so each assertion depends on the type alone.
 */
package biz.i20.alridor.component.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.question.AskQuestionComponent;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.component.SynopsisComponent;
import biz.i20.alridor.component.UnknownComponent;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.feature.view.component.web.WebPageScreen;
import biz.i20.alridor.fire.content.RightNowScreen;
import biz.i20.alridor.settings.language.SettingsScreen;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens built from the project content: the screen factory picks the screen, the component factory each region's components. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenComponentFactoryTest {

    private ScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        ScreenHost.prepare();
        // get() without setup() returns the activity without running its lifecycle, so views are
        // reached only through the screen component's getOrCreateView.
        activity = Robolectric.buildActivity(ScreenActivity.class).get();
    }

    private static ViewComponentObject component(String type) {
        ViewComponentObject obj = new ViewComponentObject();
        obj.setType(type);
        return obj;
    }

    private ScreenModel model(String type) {
        // Every model here starts from the "content" template name; only its type varies.
        ScreenModel model = new ScreenModel("content");
        model.setType(type);
        return model;
    }

    @Test
    public void aScreenModelRendersItsRegionsInOrderWithTheComponentsEachTypeNames() {
        ScreenModel model = new ScreenModel("content");
        // The footer is added before content, yet the assertions expect content at index 0, so
        // region order does not follow insertion order. The unknown type is expected to fall back
        // to UnknownComponent.
        model.addComponent("footer", component("no_such_component"));
        // A "text" component is expected to be built as a SynopsisComponent, as asserted below.
        model.addComponent("content", component("text"));
        model.addComponent("content", component("question"));

        ScreenComponent screen = ScreenComponentFactory.INSTANCE.create(model, activity);
        ViewGroup root = (ViewGroup) screen.getOrCreateView(activity, null);

        // One entry per region that has components: content, then footer.
        assertEquals(2, screen.getComponents().size());
        List<Class<?>> content = new ArrayList<>();
        for (ViewComponentBase c : screen.getComponents().get(0).getComponents()) content.add(c.getClass());
        assertEquals(List.of(SynopsisComponent.class, AskQuestionComponent.class), content);
        assertTrue(screen.getComponents().get(1).getComponents().get(0) instanceof UnknownComponent);

        // The root's children are the content view first and the footer second. The content view
        // holds one child per component, the first being the text component's view.
        ViewGroup contentView = screen.getLayoutHolder().getRegionView("content");
        assertSame(root.getChildAt(0), contentView);
        assertSame(root.getChildAt(1), screen.getLayoutHolder().getFooterView());
        assertEquals(2, contentView.getChildCount());
        assertSame(screen.getComponents().get(0).getComponents().get(0).getViewOrNull(), contentView.getChildAt(0));
        assertTrue(screen.isReady());
    }

    @Test
    public void theScreenFactoryPicksTheScreenClassOfTheTypeAndFallsBackToAContentScreen() {
        assertTrue(ScreenComponentFactory.INSTANCE.create(model("settings"), activity) instanceof SettingsScreen);
        assertTrue(ScreenComponentFactory.INSTANCE.create(model("web"), activity) instanceof WebPageScreen);

        ScreenModel list = model("list");
        assertEquals(ContentComponent.class, ScreenComponentFactory.INSTANCE.create(list, activity).getClass());
        // The same "list" type yields a RightNowScreen once isCurrentEvents is set, so the factory
        // also reads model values besides the type.
        list.putValue("isCurrentEvents", true);
        assertTrue(ScreenComponentFactory.INSTANCE.create(list, activity) instanceof RightNowScreen);

        ScreenModel news = model("news");
        ScreenComponent newsScreen = ScreenComponentFactory.INSTANCE.create(news, activity);
        assertEquals(ContentComponent.class, newsScreen.getClass());
        // Creating a news screen writes the news title string into the passed model's name.
        assertEquals(activity.getString(StringIds.news_title), news.getString("name"));

        // For qrScanner the factory rewrites the model itself, giving it the content_fullscreen
        // template and a qrScanner component in its content region.
        ScreenComponent scanner = ScreenComponentFactory.INSTANCE.create(model("qrScanner"), activity);
        assertEquals("content_fullscreen", scanner.getScreenObject().getTemplate().getName());
        assertTrue(scanner.getScreenObject().findRegion("content").hasComponent("qrScanner"));
    }
}
