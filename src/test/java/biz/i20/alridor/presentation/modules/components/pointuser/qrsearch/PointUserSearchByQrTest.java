package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * Finding a user by QR (pointUserSearchByQr): the scanner reads another user's own QR code (the
 * link of qr_code), the user is found by the number in it, and the pointUserAdd screen for that
 * user opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PointUserSearchByQrTest {

    @Test
    public void aScannedUserCodeOpensPointsForThatUser() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenActivity search = LocalServer.openScreen(LocalServer.component("pointUserSearchByQr"));
        ZXingScannerView scanner = search.findViewById(biz.alridor.ids.R.id.component_user_point_search_by_qr_scanner_view);
        String code = SettingsManager.Companion.getInstance().getQrPrefix() + "://content/users/6001?uniqueNumber=6001";
        LocalServer.scan(scanner, code);

        assertTrue(LocalServer.await(() -> shadowOf(search).peekNextStartedActivity() != null));
        ScreenActivity add = Robolectric.buildActivity(ScreenActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> LocalServer.shown(add.getWindow().getDecorView(), TextView.class, "Lee") != null));
    }
}
