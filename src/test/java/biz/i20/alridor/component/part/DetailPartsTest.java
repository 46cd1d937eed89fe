/*
 * Opens a place's information section and a product on screens built from entities, then checks
 * the texts they show and the intents or navigation their rows start. Each test stores an entity,
 * by saving or importing it, and wraps it in a one-component content screen. It navigates there
 * from the ScreenHost starter and idles the main looper, so the views exist before they are
 * searched. Outside apps such as the dialer and the browser are registered with the shadow package
 * manager before the clicks, so the started intents resolve.
 */
package biz.i20.alridor.component.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceInformationSection;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The detail-page parts: a place's information tab (its address opens the map at the place, a phone dials, its
 * opening hours), a product's prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailPartsTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Depth-first and by exact whole text, returning the first match in child order, or null when
     * nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The climb starts at the text view itself and stops at the first view with a click listener.
     * The text must therefore sit inside a clickable row; otherwise the climb runs past the top of
     * the view tree and throws.
     */
    private static View row(TextView text) {
        View row = text;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        return row;
    }

    @Test
    public void theAddressOpensTheMapAtThePlaceAndAPhoneDials() {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(7020);
        entity.setModelId(7020);
        entity.setType("place");
        entity.putValue("name", "Tea pavilion");
        entity.putValue("address", "1 Garden Lane");
        entity.putValue("city", "Riverside");
        entity.putValue("phone_numbers", "[{\"phone\":\"+79001234567\",\"comment\":\"Front desk\"}]");
        entity.save();
        // The information component is built directly from a Place that wraps the saved entity,
        // and is placed alone on content screen 7021.
        ScreenModel screen = ScreenHost.contentScreen("Tea pavilion", 7021, PlaceInformationSection.FACTORY.createInformation(new Place(entity)));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "org.example.dialer";
        dialer.activityInfo.name = "org.example.dialer.Main";
        // A resolver for exactly this DIAL intent lets the phone row's click find an activity to
        // start.
        shadowOf(starter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+79001234567")), dialer);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getCurrentComponent().getView();

        assertNotNull("the city under the address", findText(page, "Riverside"));
        assertNotNull("the phone's comment", findText(page, "Front desk"));

        // The phone number's own text is found, and the row holding it is clicked.
        row(findText(page, "+79001234567")).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79001234567", dial.getDataString());

        // The address stays inside the app: after idling, the map screen is read from the
        // navigator's top line instead of from a started intent, and it must carry the place's id
        // 7020.
        row(findText(page, "1 Garden Lane")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenModel map = ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
        assertEquals("map", map.getType());
        assertEquals(7020, map.getInt("INITIAL_PLACE_ID"));
    }

    /** An entity of this type as the project content brings it in (EntityImporter). */
    private static EntityWrapper imported(String type, String json) {
        // The JSON goes through EntityImporter.importEntity and the result is wrapped, so the
        // entity id comes from the JSON's id field.
        JsonObject content = JsonParser.parseString(json).getAsJsonObject();
        return new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), type, content, false, 4, null));
    }

    private ScreenActivity openScreen(int id, ViewComponentObject component) {
        // The screen is named "Page <id>", and the looper is idled before returning, so callers
        // can read the built views at once.
        ScreenModel screen = ScreenHost.contentScreen("Page " + id, id, component);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theOpeningHoursShowTodaysHoursAndTheTitleUnfoldsTheWeek() {
        StringBuilder week = new StringBuilder();
        // Seven day objects are joined with commas; the first has no leading comma because the
        // builder is still empty. Every day runs 09:00 to 18:00, so today's hours in the title
        // read 09:00-18:00 whatever the weekday.
        for (String day : new String[] {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            week.append(week.length() == 0 ? "" : ",").append("{\"day\":\"").append(day).append("\",\"start_time\":\"09:00\",\"end_time\":\"18:00\"}");
        }
        EntityWrapper place = imported("place", "{\"id\":8110,\"type\":\"place\",\"name\":\"Tea garden\",\"hours\":[" + week + "]}");

        View page = openScreen(8111, PlaceInformationSection.FACTORY.createInformation(new Place(place))).getCurrentComponent().getView();

        TextView title = findText(page, "Opening hours: 09:00-18:00");
        assertNotNull("today's hours in the title", title);
        // A day's hours show as start and end on two lines. Since all days are equal, this finds
        // the first of them.
        TextView day = findText(page, "09:00\n18:00");
        // isShown is false while any ancestor is hidden, which is how the folded week is detected.
        // Clicking the title's row must make it visible.
        assertFalse("the week starts folded", day.isShown());
        row(title).performClick();
        assertTrue("a day's hours", day.isShown());
    }

    @Test
    public void aProductShowsItsPricesAndAPricesLinkOpensItsPage() {
        // Two prices: a named one with info, price 1500 and a link, and an unnamed one of 99.5.
        EntityWrapper tea = imported("product", "{\"id\":8112,\"type\":\"product\",\"name\":\"Sencha\",\"priceBlock\":["
                + "{\"name\":\"50 g\",\"info\":\"Loose leaf\",\"price\":\"1500\",\"currency\":\"RUB\",\"link\":\"https://example.org/sencha\"},"
                + "{\"price\":\"99.5\",\"currency\":\"RUB\"}]}");
        ViewComponentObject product = new ViewComponentObject(tea);
        product.setType("product");
        ResolveInfo shop = new ResolveInfo();
        shop.activityInfo = new ActivityInfo();
        shop.activityInfo.packageName = "org.example.browser";
        shop.activityInfo.name = "org.example.browser.Main";
        shadowOf(starter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/sencha")), shop);

        ScreenActivity activity = openScreen(8113, product);
        View page = activity.getCurrentComponent().getView();

        TextView name = findText(page, "50 g");
        assertNotNull("a named price", name);
        // The name's parent is taken as the price row that holds the price, description and btn
        // views.
        View row = (View) name.getParent();
        // The expected text groups thousands with a space and puts the currency last: 1500 becomes
        // "1 500 RUB", and 99.5 below becomes "99,50 RUB", with a decimal comma and two places.
        assertEquals("1 500 RUB", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("Loose leaf", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // A price without a name is looked up by its formatted price text alone.
        assertNotNull("a price without a name takes the title", findText(page, "99,50 RUB"));

        // The named row's btn starts an ACTION_VIEW of its link, which resolves to the browser
        // registered above.
        row.findViewById(R.id.btn).performClick();
        assertEquals("https://example.org/sencha", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
