package biz.i20.alridor.imageviewer.fullsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.R;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The full-size image viewer (FullSizeImageDialog) as an image poll (poll 13200, view mode "image") opens it: a tap on
 * a choice's picture shows that picture full size; its share button hands the fetched image file to the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class FullSizeImageViewerTest {

    private static FullSizeImageDialog viewer(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullSizeImageDialog && fragment.getView() != null) return (FullSizeImageDialog) fragment;
        }
        return null;
    }

    @Test
    public void aPollsImageChoiceOpensFullSizeAndIsShared() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ViewComponentObject poll = LocalServer.component("poll");
        poll.setEntity(EntityWrapper.create(13200, "poll"));
        ScreenActivity screen = LocalServer.openScreen(poll);
        View root = screen.getWindow().getDecorView();
        assertTrue("the choices", LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Steel kettle") != null));

        // a tap on the kettle's picture opens it full size
        View kettle = (View) LocalServer.shown(root, TextView.class, "Steel kettle").getParent();
        kettle.findViewById(ViewIds.icon).performClick();
        assertTrue(LocalServer.await(() -> viewer(screen) != null));
        FullSizeImageDialog dialog = viewer(screen);
        ViewPager pager = dialog.requireView().findViewById(ViewIds.pager);
        assertTrue(LocalServer.awaitInStep(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        assertTrue(dialog.requireArguments().getStringArrayList("EXTRA_IMAGE_DATA_HOLDERS").get(0).contains("/files/kettle.png"));

        // share: the image, fetched as a file, goes to the chooser as an image stream
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("image/*"), "");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.share";
        info.activityInfo.name = "org.example.share.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(chooser, info);
        // the share button (c2, the binding's imageView, bound to saveCurrentImage; c1 closes the viewer)
        dialog.requireView().findViewById(R.id.c2).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(stream), stream.toString().startsWith("content://"));
    }
}
