package biz.i20.alridor.gallery.list;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.i20.alridor.listitem.PhotoItem;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.gallery.MediaGallery;

import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The gallery grid (GalleryListComponent, as the gallery component opens it: createComponentObject) of the sample's
 * gallery 10230 with two images (real PNGs the server hands out) and a third one added on the server since the project
 * came (read from assets/{id}/media): each shows as a photo tile; a tap opens it in the full-size viewer (FullSizeImageDialog).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The adapter position of the photo tile of the image with this name, or -1. */
    private static int photo(RecyclerView list, String name) {
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            Object item = ((FastAdapter<?>) list.getAdapter()).getItem(i);
            Object model = item instanceof ListItem ? ((ListItem<?, ?>) item).getModel() : null;
            if (model instanceof PhotoItem && name.equals(((PhotoItem) model).getEntity().getString("name"))) return i;
        }
        return -1;
    }

    private static FullSizeImageDialog viewer(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FullSizeImageDialog && fragment.getView() != null) return (FullSizeImageDialog) fragment;
        }
        return null;
    }

    @Test
    public void thePhotosShowAsTilesAndATapOpensTheFullSizeViewer() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.importProject();
        JsonObject added = new JsonObject();
        added.addProperty("name", "Cups");
        added.addProperty("imageUrl", "/files/kettle.png");
        int addedId = server.getState().putEntity("assetImage", added).get("id").getAsInt();
        server.getState().entity("assetGallery", 10230).getAsJsonArray("relationships").get(0).getAsJsonObject()
                .getAsJsonArray("identifiers").add(addedId);
        MediaGallery gallery = new MediaGallery(RealmEntityStore.Companion.findEntity("assetGallery", 10230));
        ScreenActivity screen = LocalServer.openScreen(GalleryListComponent.Companion.createComponentObject(gallery));
        View root = screen.getWindow().getDecorView();
        assertTrue(LocalServer.await(() -> photo(list(root), "Teapot") >= 0 && photo(list(root), "Kettle") >= 0
                && photo(list(root), "Cups") >= 0));

        // a tap on the Kettle tile opens it full size
        RecyclerView list = list(root);
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(photo(list, "Kettle")) != null));
        list.findViewHolderForAdapterPosition(photo(list, "Kettle")).itemView.performClick();
        assertTrue(LocalServer.await(() -> viewer(screen) != null));
        FullSizeImageDialog dialog = viewer(screen);
        ViewPager pager = dialog.requireView().findViewById(ViewIds.pager);
        // the viewer pages the one image it was opened with
        assertTrue(LocalServer.awaitInStep(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
    }
}
