/*
 * Drives the QR visit check end to end against the stub server. The test grants view access to
 * enableVinOnQR, signs in, imports the project, grants the camera and saves the term the roles
 * line should show. It then feeds a user code to the scanner on access_check_by_qr and waits for
 * the check dialog. Once the name, roles and confirm button are found, it checks that the scanner
 * has stopped delivering results. Confirming must raise the points-added alert and raise user 2's
 * server-side total by exactly one.
 */
package biz.i20.alridor.access.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The QR visit check (access_check_by_qr with VIN on QR): a scanned user's code loads the user,
 * whose check dialog shows the name and the roles; confirming the visit adds one point for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class QrVisitCheckTest {

    /**
     * Depth-first search for the first TextView whose whole text equals the given text, or null.
     * contentEquals needs an exact match, so a text that only contains the wanted words is not
     * found.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Adds up the points of every total whose userInfo id matches, so several entries for one user
     * add together (3 and 2 give 5) and no entry gives 0.
     */
    private static int points(AppServer server, int userId) {
        int sum = 0;
        JsonArray totals = server.getState().pointTotals();
        for (JsonElement total : totals) {
            if (total.getAsJsonObject().getAsJsonObject("userInfo").get("id").getAsInt() == userId) sum += total.getAsJsonObject().get("points").getAsInt();
        }
        return sum;
    }

    @Test
    public void confirmingTheVisitAddsAPoint() throws Exception {
        AppServer server = LocalServer.start();
        // The access entry is appended to the server's function_access setting before signing in
        // and importing, so it is already in the server state when those calls run.
        server.getState().setting("function_access").getAsJsonArray().add(JsonParser.parseString(
                "{\"key\":\"enableVinOnQR\",\"accesses\":[{\"operation\":\"view\",\"users\":[1]}]}"));
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the term naming Sam's role
        EntityWrapper member = new EntityWrapper(null, 1, null);
        // Id 8010 is the role term; the dialog must show its name, "Member", in the roles line.
        member.setId(8010);
        member.setModelId(8010);
        member.setType("term");
        member.putValue("name", "Member");
        member.save();
        List<String> alerts = new ArrayList<>();
        // Alert messages are collected as strings from this point on, so the alert raised by
        // confirming is caught. The subscription is disposed at the end.
        Disposable watch = AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        // Read before the scan, so the final comparison counts only what the confirm added.
        int before = points(server, 2);

        // Sam's code scanned on access_check_by_qr: the check dialog shows the name and the roles
        ScreenActivity qr = LocalServer.openScreen(LocalServer.component("access_check_by_qr"));
        ZXingScannerView scanner = qr.findViewById(R.id.scanner);
        // The code is built from the app's own QR prefix and names user 2, the user whose points
        // are counted.
        String code = SettingsManager.Companion.getInstance().getQrPrefix() + "://content/users/2?uniqueNumber=2";
        LocalServer.scan(scanner, code);
        // A one-element array lets the lambda hand the found fragment back. The last
        // AccessCheckDialogFragment with a view wins; requiring getView keeps a fragment whose
        // view is not yet created from counting.
        AccessCheckDialogFragment[] dialog = new AccessCheckDialogFragment[1];
        assertTrue(LocalServer.await(() -> {
            for (Fragment fragment : qr.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AccessCheckDialogFragment && fragment.getView() != null) dialog[0] = (AccessCheckDialogFragment) fragment;
            }
            return dialog[0] != null;
        }));
        View root = dialog[0].requireView();
        View[] confirm = new View[1];
        // The confirm button is found by its string resource text and waited for, since it may
        // show up after the dialog itself.
        assertTrue(LocalServer.await(() -> (confirm[0] = withText(root, qr.getString(R.string.confirm_visit))) != null));
        assertTrue("the roles", withText(root, "Member") != null);
        // The name may be shown in either order, so both are accepted.
        assertTrue("the name", withText(root, "Sam Sample") != null || withText(root, "Sample Sam") != null);
        // while the dialog is open the scanner rests, so the code still in front of it opens no second dialog
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Field waiting = ZXingScannerView.class.getDeclaredField("mResultHandler");
        waiting.setAccessible(true);
        assertNull(waiting.get(scanner));

        confirm[0].performClick();
        // The collected alerts serve as the failure message, so a failure shows what did arrive.
        assertTrue(alerts.toString(), LocalServer.await(() -> alerts.contains(qr.getString(R.string.vin_points_added))));
        assertEquals(before + 1, points(server, 2));
        watch.dispose();
    }
}
