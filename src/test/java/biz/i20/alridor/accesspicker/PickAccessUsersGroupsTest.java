package biz.i20.alridor.accesspicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.binding.RatingsBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The access picker (PICK_ACCESS_COMPONENT) from a new channel's access list, its users and groups rows: a user
 * picked in the users dialog (the user list) and a group in the groups dialog (the stored groups, narrowed by its search) show in their rows,
 * and the channel is created with an access for both.
 */
@RunWith(RobolectricTestRunner.class)
public class PickAccessUsersGroupsTest {

    @Test
    public void anAccessForAUserAndAGroupIsPickedIntoTheChannelsList() throws Exception {
        ScreenActivity picker = PickAccessTest.openPicker();
        // the sample's group and another, stored as the groups dialog reads them
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                List.of(JsonParser.parseString("{\"id\": 12000, \"name\": \"Tea club\"}").getAsJsonObject(),
                        JsonParser.parseString("{\"id\": 18600, \"name\": \"Chess circle\"}").getAsJsonObject()), "group", false, 4, null);
        View done = picker.getWindow().getDecorView().findViewWithTag("ICON_DONE_TAG");
        RatingsBinding form = DataBindingUtil.getBinding((View) picker.findViewById(R.id.header).getParent());

        form.thirdRatingPart.getRoot().performClick();
        View users = PickAccessTest.dialog(picker).getDialog().getWindow().getDecorView();
        TextView[] mia = new TextView[1];
        // more users than the dialog shows at once: the search narrows the list to her
        ((SearchView) users.findViewById(R.id.search)).setQuery("maple", false);
        assertTrue("the user found", LocalServer.await(() -> (mia[0] = containing(users, "Mia")) != null));
        View row = mia[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ((AlertDialog) PickAccessTest.dialog(picker).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.thirdRatingPart.value.getText().toString(), form.thirdRatingPart.value.getText().toString().contains("Mia"));
        assertTrue(done.isEnabled());

        form.firstRatingPart.getRoot().performClick();
        View groups = PickAccessTest.dialog(picker).getDialog().getWindow().getDecorView();
        TextView[] club = new TextView[1];
        assertTrue("the groups listed", LocalServer.await(() -> containing(groups, "Chess circle") != null && containing(groups, "Tea club") != null));
        // the search (GroupPicker.onSearchQueryChanged) narrows the groups
        ((SearchView) groups.findViewById(R.id.search)).setQuery("TEA", false);
        assertTrue("the group found", LocalServer.await(() -> containing(groups, "Chess circle") == null && (club[0] = containing(groups, "Tea club")) != null));
        row = club[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        groups.findViewById(R.id.ready).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tea club", form.firstRatingPart.value.getText().toString());

        done.performClick();
        assertTrue(LocalServer.await(() -> PickAccessTest.channel.accessesSection.list.getAdapter().getItemCount() == 1));
        JsonObject access = PickAccessTest.createChannel("Tea club news").getAsJsonArray("access").get(0).getAsJsonObject();
        assertEquals("[3701]", access.get("users").toString());
        assertEquals("[12000]", access.get("groups").toString());
    }

    /** The first shown text view under view whose text holds the text, or null. */
    private static TextView containing(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
