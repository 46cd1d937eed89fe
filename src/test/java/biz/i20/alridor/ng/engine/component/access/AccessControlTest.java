package biz.i20.alridor.ng.engine.component.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import biz.alridor.ids.R;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.gson.JsonObject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Access control: access_check keeps the users it fetches, asks for a place or an event before scanning and leads to
 * access_settings; with a place chosen it names it and its scan button opens access_check_by_qr,
 * where a scanned user's code is recorded as a check-in at that place and listed on access_check;
 * the upload job sends it to the server (PUT user/checkin) and marks it sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // room for every place of the place list
public class AccessControlTest {

    private static ScreenActivity next(ScreenActivity from) throws InterruptedException {
        assertTrue(LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(ScreenActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aPlaceIsChosenAndAScannedUserIsCheckedIn() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.importProject();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity check = LocalServer.openScreen(LocalServer.component("access_check"));
        View root = check.getWindow().getDecorView();
        // the users the check fetched are kept for the next start, when the app makes the interactor anew
        assertTrue(LocalServer.await(() -> new AccessInteractor(AccessInteractor.Companion.currentInstance()).findUser(6001) != null));

        check.findViewById(R.id.button).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(LocalServer.shown(choose.getWindow().getDecorView(), TextView.class, check.getString(R.string.component_access_check_choose_place_or_event)) != null);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenActivity settings = next(check);

        // the Place option opens the place list; the pick is the place and closes the settings
        ((View) LocalServer.shown(settings.getWindow().getDecorView(), TextView.class, "Place").getParent()).performClick();
        View places = next(settings).getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> LocalServer.shown(places, TextView.class, "Tea garden") != null));
        View row = LocalServer.shown(places, TextView.class, "Tea garden");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        places.findViewWithTag("DONE_ICON_TAG").performClick();
        assertTrue(LocalServer.await(() -> LocalServer.shown(settings.getWindow().getDecorView(), TextView.class, "Tea garden") != null));
        assertTrue(settings.isFinishing());
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, check.getString(R.string.component_access_check_place, "Tea garden")) != null));

        ShadowDialog.reset();
        check.findViewById(R.id.button).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ScreenActivity qr = next(check);
        ZXingScannerView scanner = qr.findViewById(R.id.scanner);
        String code = SettingsManager.Companion.getInstance().getQrPrefix() + "://content/users/6001?uniqueNumber=6001";
        LocalServer.scan(scanner, code);

        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, code) != null));
        AccessTransaction checkIn = AccessInteractor.Companion.getInstance().getTransactions().get(0);
        assertEquals(6001, (int) checkIn.getContentId());
        assertEquals(new AccessPlace(5010, "Tea garden"), checkIn.getPlace());

        // the upload job the scan scheduled, run as the platform's service runs a pending request (PUT user/checkin)
        JobRequest upload = JobManager.instance().getAllJobRequestsForTag(UploadTransactionsJob.TAG).iterator().next();
        JobProxy.Common platform = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat("test"), upload.getJobId());
        assertEquals(Job.Result.SUCCESS, platform.executeJobRequest(platform.getPendingRequest(true, true), null));
        assertEquals(TransactionStatus.SENT, AccessInteractor.Companion.getInstance().getTransactions().get(0).getStatus());
        JsonObject stored = server.getState().entities("checkin").get(0);
        assertEquals(checkIn.getUuid(), stored.get("uuid").getAsString());
        assertEquals(6001, stored.get("uid").getAsInt());
        assertEquals(5010, stored.get("content_id").getAsInt());
    }
}
