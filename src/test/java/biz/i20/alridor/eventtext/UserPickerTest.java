/*
 * Signs in on the local server, imports the project, opens a text screen and from it the meeting
 * user picker, then searches the picker's views for names. Two recursive helpers walk the view
 * tree depth first. One reports whether a shown, non-editable text contains a string. The other
 * returns the first shown edit field, used as the search box.
 */
package biz.i20.alridor.eventtext;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The authorized user picker (USER_LIST_PICK_AUTHORIZED) as the meeting editor opens it: the users one may meet, without oneself; a search narrows them. */
@RunWith(RobolectricTestRunner.class)
public class UserPickerTest {

    /** Whether a shown text view under view holds the text. */
    private static boolean shows(View view, String text) {
        // EditTexts are skipped so that text typed into the search field is not taken for a listed
        // user.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        // The instanceof test in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theOtherUsersAreListed() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        ScreenActivity from = LocalServer.openScreen(LocalServer.component("text"));
        ScreenActivity picker = ScreenHost.open(from, UserPickerList.FACTORY.meetingUserPicker());
        View root = picker.getWindow().getDecorView();
        assertTrue("the other users", LocalServer.await(() -> shows(root, "Maple") && shows(root, "Leaf")));
        // Checked only after the other users have shown, so a list that has not loaded yet cannot
        // pass this.
        assertTrue("not me", !shows(root, "Demo"));
        // The lower-case query must still narrow the list to Maple, so the match there is not
        // case-exact.
        firstEditText(root).setText("maple");
        assertTrue("the search narrows the list", LocalServer.await(() -> shows(root, "Maple") && !shows(root, "Leaf")));
    }
}
