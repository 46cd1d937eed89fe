package biz.i20.alridor.profile.description;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Verifying a user: a user holding one of the project's verifyAccessRoles finds "Verify" among the
 * options of another user's page; confirming it gives that user the verifiedUserRole on the server,
 * tells so, and the option goes.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyUserTest {

    @Test
    public void aVerifierVerifiesAnotherUser() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        List<String> alerts = new ArrayList<>();
        Disposable watch = AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        Profile dana = (Profile) EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                Collections.singletonList(server.getState().publicUser(1)), "user", false, 4, null).iterator().next();
        server.getState().expireTokens();
        ScreenActivity screen;
        // while the test holds the server state, the server answers nothing (as over a slow network): the page asks
        // GET entities/user/1/favorite and GET user/1 with the expired token, and each refreshes with the same refresh token
        synchronized (server.getState()) {
            screen = LocalServer.openScreen(UserEntityComponent.Companion.createComponent(new EntityWrapper(dana)));
            for (int i = 0; i < 20; i++) { // about 1 s of the main looper, for the page to send its requests
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        String verify = screen.getString(R.string.user_option_verify);
        TextView[] option = new TextView[1];
        assertTrue(LocalServer.await(() -> (option[0] = LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, verify)) != null));

        View row = option[0];
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // declined: nothing is sent, the option stays
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LocalServer.await(() -> false);
        assertFalse(server.getState().getUser(1).getAsJsonArray("roles").toString().contains("4201"));
        assertTrue(LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, verify) != null);

        server.getState().expireTokens(); // the verify request refreshes the expired token
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String verified = screen.getString(R.string.component_user_entity_user_successfully_verified);
        assertTrue(alerts.toString(), LocalServer.await(() -> alerts.contains(verified)));
        assertTrue(server.getState().getUser(1).getAsJsonArray("roles").toString().contains("4201"));
        assertTrue(LocalServer.await(() -> LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, verify) == null));
        assertTrue("signed in across the refreshes", UserManager.get().isLoggedIn());
        watch.dispose();
    }
}
