package biz.i20.alridor.component.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceInformationSection;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The detail-page parts of a place's information tab: its address opens the map at the place, a phone dials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailPartsTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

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
        ScreenModel screen = new ScreenModel("content");
        screen.setVersion(7021);
        screen.putValue("name", "Tea pavilion");
        screen.addComponent("content", PlaceInformationSection.FACTORY.createInformation(new Place(entity)));
        screen.save();
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "org.example.dialer";
        dialer.activityInfo.name = "org.example.dialer.Main";
        shadowOf(starter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+79001234567")), dialer);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getCurrentComponent().getView();

        assertNotNull("the city under the address", findText(page, "Riverside"));
        assertNotNull("the phone's comment", findText(page, "Front desk"));

        row(findText(page, "+79001234567")).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79001234567", dial.getDataString());

        row(findText(page, "1 Garden Lane")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenModel map = ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
        assertEquals("map", map.getType());
        assertEquals(7020, map.getInt("INITIAL_PLACE_ID"));
    }
}
