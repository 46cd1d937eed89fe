package biz.i20.alridor.access.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ng.engine.component.access.AccessUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The QR visit check (access_check_by_qr with VIN on QR): a scanned user's number loads the user,
 * whose check dialog shows the name; confirming the visit adds one point for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class QrVisitCheckTest {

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
        LocalServer.signIn("demo@example.org", "demo-password");
        List<String> alerts = new ArrayList<>();
        Disposable watch = AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        int before = points(server, 2);

        // as the scanner hands on a user's number: the user is loaded, then the dialog opens
        AccessUser[] scanned = new AccessUser[1];
        AccessInteractor.Companion.getInstance().loadUser(2).subscribe(user -> scanned[0] = user);
        assertTrue(LocalServer.await(() -> scanned[0] != null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccessCheckDialogFragment dialog = AccessCheckDialogFragment.FACTORY.newInstance(2);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        View[] confirm = new View[1];
        assertTrue(LocalServer.await(() -> (confirm[0] = withText(root, activity.getString(R.string.confirm_visit))) != null));

        confirm[0].performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> alerts.contains(activity.getString(R.string.vin_points_added))));
        assertEquals(before + 1, points(server, 2));
        watch.dispose();
    }
}
