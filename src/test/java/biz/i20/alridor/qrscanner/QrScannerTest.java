/*
 * Feeds decoded text straight into the scanner view and checks two outcomes. A content URI opens a
 * screen and adds an access transaction, while plain text adds a transaction and raises an alert.
 * Each test counts transactions against a baseline read from the shared access singleton, because
 * transactions can remain there from earlier work.
 */
package biz.i20.alridor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.Manifest;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ng.engine.component.access.AccessTransaction;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The QR scanner (qrScanner): a scanned content URI of the project's QR prefix opens its entity and records an access
 * transaction (content of another id or type scanned right after is no repeat); other text is recorded as a scan and
 * shown. The camera is a device: the test hands the scanner's
 * waiting handler what its decoder would.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    @Test
    public void aContentCodeOpensItsEntityAndOtherTextIsShown() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        // Without the camera permission granted, the scanner would not be ready to take a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("qrScanner"));
        ZXingScannerView scanner = find(screen.getWindow().getDecorView(), ZXingScannerView.class);
        AccessInteractor access = AccessInteractor.Companion.getInstance();
        int before = access.getTransactions().size();
        List<String> alerts = new ArrayList<>();
        // Alert messages are collected as strings so the plain-text scan's alert can be awaited
        // and printed if the check fails.
        AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));

        LocalServer.scan(scanner, "zalvero://content/place/5010");
        assertTrue("the place opens", LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        List<AccessTransaction> recorded = access.getTransactions();
        assertEquals(before + 1, recorded.size());
        AccessTransaction transaction = recorded.get(recorded.size() - 1);
        // The id 5010 and type "place" are taken from the last two path segments of the scanned
        // URI.
        assertEquals(Integer.valueOf(5010), transaction.getContentId());
        assertEquals("place", transaction.getContentType());

        LocalServer.scan(scanner, "Table 7");
        // The assertion message prints every alert collected so far, which shows what appeared if
        // the expected one did not.
        assertTrue(alerts.toString(), LocalServer.await(() -> alerts.contains("Scanned: Table 7")));
        // Plain text also counts as a scan, so there is a second transaction after the place's:
        // baseline plus 2.
        assertEquals("the text is recorded as a scan too", before + 2, access.getTransactions().size());
    }

    @Test
    public void contentOfAnotherTypeScannedRightAfterIsRecordedToo() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("qrScanner"));
        ZXingScannerView scanner = find(screen.getWindow().getDecorView(), ZXingScannerView.class);
        AccessInteractor access = AccessInteractor.Companion.getInstance();
        int before = access.getTransactions().size();

        LocalServer.scan(scanner, "zalvero://content/place/5010");
        // getNextStartedActivity consumes the place's intent, so the next await can only pass on
        // the event's own start.
        assertTrue("the place opens", LocalServer.await(() -> shadowOf(screen).getNextStartedActivity() != null));
        LocalServer.scan(scanner, "zalvero://content/event/11");
        assertTrue("the event opens", LocalServer.await(() -> shadowOf(screen).getNextStartedActivity() != null));
        List<AccessTransaction> recorded = access.getTransactions();
        // Two transactions, one per scan: a different id and type right after a scan is not
        // dropped as a repeat.
        assertEquals("a scan of other content is no repeat", before + 2, recorded.size());
        assertEquals(Integer.valueOf(11), recorded.get(recorded.size() - 1).getContentId());
        assertEquals("event", recorded.get(recorded.size() - 1).getContentType());
    }
}
