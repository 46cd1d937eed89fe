package biz.i20.alridor.photoslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.access.RealmEntityStore;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.binding.AudioPlayerBinding;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageSwipeTest;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import tools.LocalServer;

/**
 * The photo and video slider (PHOTOS_SLIDER) over the sample's image 10201 (a real PNG the server hands out) and its
 * internal video 10202: an image can be downloaded (into Downloads, under its name) and shared (the fetched file as an
 * image through the chooser) and zoomed (the controls then leave it alone on the screen; back zooms it out); a video
 * gets the play control instead of the download, and it plays and pauses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi") // a phone's density: the photo's zoom cap follows it (at the default 160 dpi it is 1x)
public class PhotoSliderTest {

    @Test
    public void anImageIsDownloadedAndSharedAndAVideoPlays() throws Exception {
        LocalServer.start();
        LocalServer.importProject();
        EntityWrapper image = RealmEntityStore.Companion.findEntity("assetImage", 10201);
        EntityWrapper video = RealmEntityStore.Companion.findEntity("assetVideo", 10202);
        ScreenActivity screen = LocalServer.openScreen(PhotoSliderFragment.FACTORY.createComponent(List.of(image, video), image));
        PhotoSliderFragment slider = (PhotoSliderFragment) ((ScreenComponent) screen.getCurrentComponent()).findComponentByType("PHOTOS_SLIDER");
        assertTrue(LocalServer.await(() -> slider.getItemCount().get() == 2 && slider.getCurrentComponent() instanceof PhotoSlide));
        AudioPlayerBinding controls = slider.getBinding().bottomControls;
        assertEquals("Our clay teapot", controls.text.getText().toString().trim());
        assertEquals(View.VISIBLE, controls.share.getVisibility());
        assertEquals(View.GONE, controls.playPauseControl.getVisibility());

        // download: with the storage permission the download manager fetches the image into Downloads, named after it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        controls.download.performClick();
        assertTrue(LocalServer.await(() -> downloads.getRequestCount() == 1));
        DownloadManager.Request request = downloads.getRequest(0);
        assertTrue(shadowOf(request).getUri().toString(), shadowOf(request).getUri().toString().endsWith("/files/teapot.png"));
        assertTrue(shadowOf(request).getDestination().toString(), shadowOf(request).getDestination().toString().endsWith("/Teapot"));

        // share: the image, fetched as a file, goes to the chooser as an image stream
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*"), "");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.share";
        info.activityInfo.name = "org.example.share.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(chooser, info);
        controls.share.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(stream), stream.toString().startsWith("content://") && stream.toString().endsWith(".jpg"));

        // zoom: two fingers spread on the photo zoom it in, and the controls leave it alone on the screen
        SubsamplingScaleImageView photo = find(slider.getCurrentComponent().getView(), SubsamplingScaleImageView.class);
        assertTrue("ready", LocalServer.awaitInStep(() -> FullSizeImageSwipeTest.drawn(photo)));
        float scale = photo.getScale();
        FullSizeImageSwipeTest.pinch(photo, 10, 80);
        assertTrue(scale + " -> " + photo.getScale(), photo.getScale() > scale);
        assertTrue("controls hidden", LocalServer.awaitInStep(() -> controls.getRoot().getVisibility() == View.GONE));
        // back while zoomed zooms the photo out again (drawn frame by frame)
        screen.onBackPressed();
        assertTrue("zoomed out", LocalServer.awaitInStep(() -> FullSizeImageSwipeTest.drawn(photo)
                && Math.abs(photo.getScale() - photo.getMinScale()) < 1e-3));

        // the video: play control instead of download; a tap plays it, another pauses it
        slider.getBinding().pager.setCurrentItem(1);
        assertTrue(LocalServer.await(() -> slider.getCurrentComponent() instanceof VideoSlide
                && controls.playPauseControl.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, controls.download.getVisibility());
        PlayerView player = find(slider.getCurrentComponent().getView(), PlayerView.class);
        assertFalse(player.getPlayer().getPlayWhenReady());
        controls.playPauseControl.performClick();
        assertTrue(LocalServer.await(() -> player.getPlayer().getPlayWhenReady()));
        controls.playPauseControl.performClick();
        assertTrue(LocalServer.await(() -> !player.getPlayer().getPlayWhenReady()));
    }
}
