/*
 * Runs a signed-in user through the whole add flow against a local stub server: tap the floating
 * add button, pick the gallery source in the bottom menu, answer the picker intent with a temp
 * PNG, then wait on the server's state for the new image asset, its link in the gallery's
 * identifiers and a third tile. A second part drives GalleryAssetUploader directly on a new
 * gallery to check that two uploads in a row both end up linked, in order.
 */
package biz.i20.alridor.gallery.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.asset.upload.GalleryAssetUploader;
import biz.i20.alridor.listitem.PhotoItem;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.data.database.gallery.MediaGallery;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mikepenz.fastadapter.FastAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Adding to a gallery (GalleryListComponent of the sample's gallery 10230, for a user the project lets add images): its
 * add button opens the image source dialog; an image picked from the device's gallery is uploaded as an image asset,
 * joined to the gallery, and shows as a new tile.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryUploadTest {

    /**
     * Depth-first search for the first RecyclerView that already has an adapter; null until one
     * exists.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The photo tiles of the grid. */
    private static int tiles(View root) {
        // Counts only rows whose model is a PhotoItem; other rows are skipped, and the count is 0
        // while no list is found.
        RecyclerView list = list(root);
        int count = 0;
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
            if (item instanceof ListItem && ((ListItem<?, ?>) item).getModel() instanceof PhotoItem) count++;
        }
        return count;
    }

    /**
     * The first BottomMenuDialog fragment that has a view, or null.
     */
    private static BottomMenuDialog sourceDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    @Test
    public void aPickedImageIsUploadedIntoTheGallery() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaGallery gallery = new MediaGallery(RealmEntityStore.Companion.findEntity("assetGallery", 10230));
        ScreenActivity screen = LocalServer.openScreen(GalleryListComponent.Companion.createComponentObject(gallery));
        View root = screen.getWindow().getDecorView();
        // The gallery starts with two photo tiles, the baseline for the third one later.
        assertTrue("the tiles", LocalServer.await(() -> tiles(root) == 2));

        // the add button offers the image sources; the gallery opens the device's picker
        assertTrue("the add button", LocalServer.await(() -> find(root, FloatingActionButton.class) != null));
        find(root, FloatingActionButton.class).performClick();
        assertTrue(LocalServer.await(() -> sourceDialog(screen) != null));
        // Finds the shown text with the gallery-source label from the string resources; the loop
        // then climbs to the ancestor that takes the click.
        View gallerySource = LocalServer.shown(sourceDialog(screen).requireView(), TextView.class,
                screen.getString(R.string.component_my_profile_pick_image_from_gallery));
        while (!gallerySource.hasOnClickListeners()) gallerySource = (View) gallerySource.getParent();
        gallerySource.performClick();
        // The tap ends in a start for result, and polling waits until Robolectric has recorded it.
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        // Taking the recorded intent removes it from the queue; the same intent is handed back to
        // receiveResult below so the result matches the request.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picked file is a temp PNG holding the server's kettle.png bytes, returned as a file
        // Uri with RESULT_OK as if the user had chosen it.
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = server.getState().dataFile("kettle.png");
        Files.write(photo.toPath(), bytes);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // uploaded as an image asset of the gallery, joined to the gallery, shown as a third tile
        assertTrue("uploaded", LocalServer.await(() -> server.getState().entities("assetImage").size() == 1));
        JsonObject image = server.getState().entities("assetImage").get(0);
        // The server's stored file 1 must match the picked bytes exactly.
        assertArrayEquals(bytes, server.getState().file(1));
        // Joining means the new asset's id is among the identifiers of the gallery's first
        // relationship.
        assertTrue("joined", LocalServer.await(() -> server.getState().entity("assetGallery", 10230).getAsJsonArray("relationships")
                .get(0).getAsJsonObject().getAsJsonArray("identifiers").contains(new JsonPrimitive(image.get("id").getAsInt()))));
        assertTrue("a third tile", LocalServer.await(() -> tiles(root) == 3));

        // a gallery with no image yet: two images uploaded one after the other both join it
        server.getState().putEntity("assetGallery", JsonParser.parseString("{\"id\":10290,\"name\":\"Empty\"}").getAsJsonObject());
        // The uploader is built from a bare wrapper holding just the id and the type.
        GalleryAssetUploader uploader = new GalleryAssetUploader(EntityWrapper.create(10290, "assetGallery"));
        // blockingGet waits for each upload and yields the new asset's id, so the second upload
        // starts only after the first has finished.
        int first = uploader.uploadFile(photo).blockingGet();
        int next = uploader.uploadFile(photo).blockingGet();
        // The identifiers must read exactly [first,next]: the second upload was added to the list
        // that the first one created.
        assertEquals("[" + first + "," + next + "]", server.getState().entity("assetGallery", 10290).getAsJsonArray("relationships")
                .get(0).getAsJsonObject().get("identifiers").toString());
    }
}
