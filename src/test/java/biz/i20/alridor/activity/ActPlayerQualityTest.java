package biz.i20.alridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tools.LocalServer.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.api.FireApiClient;
import biz.i20.fire_android.model.StreamItem;
import biz.talretix.fire_android.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The player's quality choice (PlayerManager's quality options through PlayerQualityCallback) in the act player: an
 * act whose stream is a DASH manifest with a 480p and a 240p rendition gets them as options, the lowest shown as the
 * current quality in the controls' quality selector; the selector's choice dialog (it lists only renditions a device
 * decoder handles: the test gives Robolectric an AVC decoder) hands the picked one to the player's track selector,
 * and the selector then names it.
 * Segments are not served.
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

    /** The height of the one video track the player's track selector is told to play (its override), or 0. */
    private static int pickedHeight(Player player) {
        DefaultTrackSelector selector = (DefaultTrackSelector) ((ExoPlayer) player).getTrackSelector();
        MappingTrackSelector.MappedTrackInfo tracks = selector.getCurrentMappedTrackInfo();
        for (int renderer = 0; tracks != null && renderer < tracks.getRendererCount(); renderer++) {
            TrackGroupArray groups = tracks.getTrackGroups(renderer);
            DefaultTrackSelector.SelectionOverride override = selector.getParameters().getSelectionOverride(renderer, groups);
            if (override != null && override.length == 1) return groups.get(override.groupIndex).getFormat(override.tracks[0]).height;
        }
        return 0;
    }

    /** The decoder list ExoPlayer caches outlives the test's shadow codec list: later tests see no decoder again. */
    @After
    public void forgetTheDecoder() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void theStreamsRenditionsBecomeQualityOptions() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        server.getState().findAct(102).addProperty("stream_file", "files/act-102.mpd");
        StreamItem[] act = new StreamItem[1];
        new FireApiClient().fetchAct(102).subscribe(item -> act[0] = item);
        assertTrue(LocalServer.awaitInStep(() -> act[0] != null));
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.AVCProfileBaseline;
        level.level = CodecProfileLevel.AVCLevel4;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setProfileLevels(new CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        MediaCodecUtil.clearDecoderInfoCache();
        ScreenActivity screen = LocalServer.openScreen(ActHostActivity.companion.fromPart(act[0].createPlayerInfo()));
        View root = screen.getWindow().getDecorView();

        // the quality selector of the controls names the lowest rendition
        assertTrue("the lowest quality chosen", LocalServer.awaitInStep(() -> text(root, "240p") != null));
        assertEquals("the quality selector", R.id.c2, text(root, "240p").getId());

        // the selector's dialog lists the renditions the device decodes (here: one AVC decoder); picking 480p and OK
        // sets the player's track selector to the 480p track
        text(root, "240p").performClick();
        assertTrue("the dialog", LocalServer.awaitInStep(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog.getWindow().getDecorView(), "480p").performClick();
        Player player = find(root, PlayerView.class).getPlayer();
        assertEquals("no pick yet", 0, pickedHeight(player));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("480p picked", LocalServer.awaitInStep(() -> pickedHeight(player) == 480));
        // and the quality selector names the quality that plays
        assertTrue("the selector reads 480p", LocalServer.awaitInStep(() -> text(root, "480p") != null && text(root, "480p").getId() == R.id.c2));
    }

    @Test
    public void theDialogShowsTheQualityThatPlaysAsChosen() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signInFire(server);
        server.getState().findAct(102).addProperty("stream_file", "files/act-102.mpd");
        StreamItem[] act = new StreamItem[1];
        new FireApiClient().fetchAct(102).subscribe(item -> act[0] = item);
        assertTrue(LocalServer.awaitInStep(() -> act[0] != null));
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.AVCProfileBaseline;
        level.level = CodecProfileLevel.AVCLevel4;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setProfileLevels(new CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
        MediaCodecUtil.clearDecoderInfoCache();
        ScreenActivity screen = LocalServer.openScreen(ActHostActivity.companion.fromPart(act[0].createPlayerInfo()));
        View root = screen.getWindow().getDecorView();
        assertTrue("the lowest quality chosen", LocalServer.awaitInStep(() -> text(root, "240p") != null));

        // the dialog opens with the quality that plays, 240p, checked
        text(root, "240p").performClick();
        assertTrue("the dialog", LocalServer.awaitInStep(() -> ShadowDialog.getLatestDialog() != null));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("240p checked", ((CheckedTextView) text(dialog, "240p")).isChecked());
        assertFalse("480p not checked", ((CheckedTextView) text(dialog, "480p")).isChecked());
    }
}
