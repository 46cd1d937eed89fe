/*
 * Builds a screen with two web components, content and header, through RegionScreenBuilder,
 * applies a named template from ScreenTemplates, saves it and opens it through ScreenHost with a
 * navigation payload. The checks inspect the resulting ScreenComponent's root view and region
 * views. For the header_content template the root is a LinearLayout with the header above the
 * content, and the content carries weight 1. For content_fullscreen the root is a FrameLayout with
 * the top bar as a later child than the content.
 */
package biz.i20.alridor.navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Screens built with RegionScreenBuilder on the templates of ScreenTemplates: each region shows its components, stacked in
 * the template's order with the content taking the rest; the fullscreen template lays the top bar over the content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenTemplatesTest {

    /**
     * The two links differ, so each WebView's last loaded URL tells which component went into
     * which region.
     */
    private static final String HEADER = "https://example.org/header";
    private static final String CONTENT = "https://example.org/content";

    /**
     * Prepared anew before each test and used as the activity the screens open from.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    private static ViewComponentObject web(String link) {
        ViewComponentObject component = ScreenBuilder.createComponent("web");
        component.putValue("link", link);
        return component;
    }

    /**
     * Content is added before the header, so any order the checks see comes from the template, not
     * from the order of adding.
     */
    private ScreenComponent open(String template, int id) {
        ScreenModel screen = new RegionScreenBuilder(new ScreenModel(template))
                .setName("Dates")
                .addComponent(web(CONTENT), "content")
                .addComponent(web(HEADER), "header")
                .build();
        screen.setTemplate(ScreenTemplates.templateFor(template));
        // Each test passes its own version number.
        screen.setVersion(id);
        screen.save();
        ScreenComponent page = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen)).getCurrentComponent();
        // Idles the main looper so that posted layout and WebView loads run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The region's place among the screen's stacked regions. */
    private static int index(ScreenComponent page, String region) {
        // indexOfChild gives -1 when the region view is not a direct child of the root, so the
        // comparisons assume both regions are direct children.
        return ((ViewGroup) page.getView()).indexOfChild(page.getLayoutHolder().getRegionView(region));
    }

    @Test
    public void theHeaderTemplateShowsTheHeaderAboveTheContent() {
        ScreenComponent page = open("header_content", 10840);

        assertTrue(page.getView() instanceof LinearLayout);
        assertEquals(HEADER, shadowOf(find(page.getLayoutHolder().getRegionView("header"), WebView.class)).getLastLoadedUrl());
        assertEquals(CONTENT, shadowOf(find(page.getLayoutHolder().getRegionView("content"), WebView.class)).getLastLoadedUrl());
        assertTrue(index(page, "header") < index(page, "content"));
        // Weight 1 with a zero delta requires the content to take exactly the height the header
        // leaves.
        assertEquals(1f, ((LinearLayout.LayoutParams) page.getLayoutHolder().getRegionView("content").getLayoutParams()).weight, 0f);
    }

    @Test
    public void theFullscreenTemplateLaysTheTopBarOverTheContent() {
        ScreenComponent page = open("content_fullscreen", 10841);

        assertTrue(page.getView() instanceof FrameLayout);
        assertEquals(CONTENT, shadowOf(find(page.getLayoutHolder().getRegionView("content"), WebView.class)).getLastLoadedUrl());
        // A FrameLayout draws later children on top, so a higher index means the top bar lies over
        // the content.
        assertTrue("the top bar drawn after the content", index(page, "topbar") > index(page, "content"));
    }
}
