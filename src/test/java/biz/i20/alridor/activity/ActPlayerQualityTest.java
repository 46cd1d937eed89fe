package biz.i20.alridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.api.FireApi2;
import biz.i20.fire_android.model.StreamItem;
import biz.talretix.fire_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The player's quality choice (PlayerManager's quality options through PlayerQualityCallback) in the act player: an
 * act whose stream is a DASH manifest with a 480p and a 240p rendition gets them as options, the lowest shown as the
 * current quality in the controls' quality selector. (Segments are not served; the choice dialog lists only renditions
 * a device decoder handles, and Robolectric has none.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActPlayerQualityTest {

    /** The first text view under view showing text, shown or not (the controls hide themselves while playing). */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theStreamsRenditionsBecomeQualityOptions() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        server.getState().findAct(102).addProperty("stream_file", "files/act-102.mpd");
        StreamItem[] act = new StreamItem[1];
        new FireApi2().fetchAct(102).subscribe(item -> act[0] = item);
        assertTrue(LocalServer.awaitInStep(() -> act[0] != null));
        ScreenActivity screen = LocalServer.openScreen(ActHostActivity.companion.fromPart(act[0].createPlayerInfo()));
        View root = screen.getWindow().getDecorView();

        // the quality selector of the controls names the lowest rendition
        assertTrue("the lowest quality chosen", LocalServer.awaitInStep(() -> text(root, "240p") != null));
        assertEquals("the quality selector", R.id.c2, text(root, "240p").getId());
    }
}
