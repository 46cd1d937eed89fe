package biz.i20.alridor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.android.exoplayer2.ui.PlayerView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The QR scanner's additional functions (showAdditionalQRScannerFunction): a scanned code of one of the component's
 * videos plays that video (the sample's internal asset video 10202); History lists the scans (a row plays its video
 * again), Audio the component's audio files (sample audio 15900).
 */
@RunWith(RobolectricTestRunner.class)
public class QrScannerFunctionsTest {

    /** The screen the click asked for, opened. */
    private static ScreenActivity opened(ScreenActivity from) throws Exception {
        assertTrue("a screen opens", LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void aVideoCodePlaysItsVideoAndHistoryAndAudioListTheirItems() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        SettingsManager.Companion.get().put("FUNCTION_ACCESS", "[{\"key\": \"showAdditionalQRScannerFunction\", \"accesses\": []}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ViewComponentObject component = LocalServer.component("qrScanner");
        component.putValue("audioFiles", "[{\"id\": 15900}]");
        component.putValue("videoFiles", "[{\"id\": 10202, \"qrCode\": \"VIDEO-POURING\"}]");
        ScreenActivity screen = LocalServer.openScreen(component);
        View root = screen.getWindow().getDecorView();

        // a video's code plays the video on its own screen
        LocalServer.scan(find(root, ZXingScannerView.class), "VIDEO-POURING");
        ScreenActivity video = opened(screen);
        PlayerView player = video.findViewById(ViewIds.video);
        assertNotNull("the video's player", player);
        assertTrue("it plays", LocalServer.await(() -> player.getPlayer() != null && player.getPlayer().getPlayWhenReady()));

        // history: the scan's row (an asset video's row is titled by its code); a tap plays the video again
        View history = root.findViewById(ViewIds.history_btn);
        assertTrue(history.isShown());
        history.performClick();
        ScreenActivity historyScreen = opened(screen);
        View historyRoot = historyScreen.getWindow().getDecorView();
        assertTrue("the scanned video's row", LocalServer.await(() -> LocalServer.shown(historyRoot, TextView.class, "VIDEO-POURING") != null));
        ((View) LocalServer.shown(historyRoot, TextView.class, "VIDEO-POURING").getParent()).performClick();
        assertNotNull("the video's player again", opened(historyScreen).findViewById(ViewIds.video));

        // audio: the component's audio files
        root.findViewById(ViewIds.audio_btn).performClick();
        View audioRoot = opened(screen).getWindow().getDecorView();
        assertTrue("the audio's row", LocalServer.await(() -> LocalServer.shown(audioRoot, TextView.class, "Kettle song") != null));
    }
}
