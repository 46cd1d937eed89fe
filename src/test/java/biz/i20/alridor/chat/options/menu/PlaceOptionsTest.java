package biz.i20.alridor.chat.options.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The option row of a place's page (PlaceOptionsProvider), below its header image (sized to the picture's shape): with share and route on, a place with coordinates (the tea
 * garden) offers share, on-the-map and route; "route" starts navigation to the place's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp") // a phone-sized screen, as the place page was seen on
public class PlaceOptionsTest {

    /** One test: each test's Application registers the component factories again in the same process. */
    @Test
    public void offersTheOptionsAndRoutesToThePlace() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        SettingsManager.Companion.getCurrent().setShowShareOnPlaceScreenEnabled(true);
        SettingsManager.Companion.getCurrent().put("IS_SHOW_ROUTE_ON_PLACE_SCREEN", true);

        ViewComponentObject detail = LocalServer.component("place");
        detail.setEntity(RealmEntityStore.INSTANCE.findEntity("place", 5010));
        detail.getEntity().putValue("headerImageUrl", server.getUrl() + "files/teapot.png");
        ScreenModel page = ScreenHost.contentScreen("Place", 14710, detail);
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = ScreenHost.open(Robolectric.buildActivity(Activity.class).setup().get(),
                NavigationActions.instance.nextWithPayload(page));
        View root = screen.getWindow().getDecorView();
        String share = screen.getString(R.string.share);
        LocalServer.await(() -> LocalServer.shown(root, TextView.class, share) != null);
        assertNotNull(LocalServer.shown(root, TextView.class, share));
        assertNotNull(LocalServer.shown(root, TextView.class, screen.getString(R.string.place_option_to_map)));
        // the header image takes its picture's shape, leaving room for the title and the tabs below it
        ImageView image = screen.findViewById(R.id.inner_content).findViewById(R.id.image);
        View pager = screen.findViewById(R.id.pager);
        assertTrue("the tabs below the header", LocalServer.await(() -> image.getDrawable() != null && image.getHeight() > 0 && pager.getHeight() > 0));
        assertTrue("the title below the header", screen.findViewById(R.id.inner_content).findViewById(R.id.title).getHeight() > 0);
        // the row scrolls sideways: its last option (route) is laid out once the row is scrolled to it
        View row = LocalServer.shown(root, TextView.class, share);
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView options = (RecyclerView) row;
        assertEquals(3, options.getAdapter().getItemCount());
        options.scrollToPosition(2);
        options.measure(View.MeasureSpec.makeMeasureSpec(options.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(options.getHeight(), View.MeasureSpec.EXACTLY));
        options.layout(options.getLeft(), options.getTop(), options.getRight(), options.getBottom());
        String route = screen.getString(R.string.component_place_entity_make_route);
        assertNotNull("route", LocalServer.shown(root, TextView.class, route));

        // a navigation app on the device takes the route
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=55.751, 37.618"));
        ResolveInfo navigator = new ResolveInfo();
        navigator.activityInfo = new ActivityInfo();
        navigator.activityInfo.packageName = "org.example.navigator";
        navigator.activityInfo.name = "org.example.navigator.Route";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(navigation, navigator);
        View option = LocalServer.shown(root, TextView.class, route);
        while (!option.isClickable()) option = (View) option.getParent();
        option.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull("navigation started", started);
        assertEquals(navigation.getData(), started.getData());
    }
}
