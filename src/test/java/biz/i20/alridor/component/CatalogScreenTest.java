/*
 * Opens the sample project's catalog 6010 and product 6011 as screens and checks what they show.
 * Product names come from the models bound to the screen's RecyclerView adapters rather than from
 * the views. The row image is read as a bitmap pixel, and texts are gathered from the whole
 * window. Checks on content that may not be there yet are polled with LocalServer.await.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tools.LocalServer;

/** Catalog and product screens (catalog, product): the catalog 6010 with the sample project's products 6011 and 6012. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogScreenTest {

    /**
     * Unlike isShown, this tests only the view's own visibility, so a visible TextView inside a
     * hidden parent is still collected.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Walks the whole tree in depth-first order and keeps nested RecyclerViews too.
     */
    private static void collect(View v, List<androidx.recyclerview.widget.RecyclerView> out) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) out.add((androidx.recyclerview.widget.RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The products in the catalog screen's lists (the rows bound to their adapters). */
    private static List<String> productNames(ScreenActivity screen) {
        // Names follow the lists' tree order and, within a list, adapter position order; the order
        // assertion below relies on this.
        List<androidx.recyclerview.widget.RecyclerView> lists = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), lists);
        List<String> names = new ArrayList<>();
        for (androidx.recyclerview.widget.RecyclerView list : lists) {
            // A list that has not yet been given an adapter contributes nothing.
            if (list.getAdapter() == null) continue;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                Object item = ((com.mikepenz.fastadapter.FastAdapter<?>) list.getAdapter()).getItem(i);
                // Items that are not ListItems yield no model and are skipped, as are models whose
                // entity is not a product.
                Object model = item instanceof ListItem ? ((ListItem<?, ?>) item).getModel() : null;
                if (model instanceof EntityScreen && ((EntityScreen) model).getEntity().isType("product")) {
                    names.add(((EntityScreen) model).getEntity().getString("name"));
                }
            }
        }
        return names;
    }

    /** The first pixel of the bitmap in the image view of the row that shows the name, or 0. */
    private static int rowImagePixel(ScreenActivity screen, String name) {
        View row = LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, name);
        while (row != null && row.findViewById(ViewIds.image) == null) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        Drawable image = row == null ? null : ((ImageView) row.findViewById(ViewIds.image)).getDrawable();
        // The 0 fallback never equals the opaque colour that parseColor returns for a six-digit
        // hex, so the await keeps polling.
        return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() != null ? ((BitmapDrawable) image).getBitmap().getPixel(0, 0) : 0;
    }

    private static ScreenActivity open(String type, String entityType, int id) {
        // The entity is taken from the local store, so it must be present before the screen opens.
        ViewComponentObject component = new ViewComponentObject(RealmEntityStore.Companion.getInstance().findEntity(entityType, id));
        component.setType(type);
        return LocalServer.openScreen(component);
    }

    @Test
    public void theCatalogListsItsProductsAndAProductShowsItself() throws Exception {
        LocalServer.start();
        // blockingGet waits for the project info, so it is saved as the instance data before the
        // catalog opens.
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        ScreenActivity catalog = open("catalog", "catalog", 6010);
        // name and info, and the products in the product section's list
        assertTrue(LocalServer.await(() -> productNames(catalog).size() == 2));
        List<String> shown = texts(catalog.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Tea catalog", "The leaves we pour")));
        assertEquals(List.of("Silver needle", "Dragon well"), productNames(catalog));
        // a product row's image: the product's served PNG (teapot.png, #8D6E63) in the row's image view
        assertTrue("the row image", LocalServer.await(() -> rowImagePixel(catalog, "Silver needle") == Color.parseColor("#8D6E63")));

        ScreenActivity product = open("product", "product", 6011);
        // a product: its name, info and the catalog it belongs to
        assertTrue(LocalServer.await(() -> texts(product.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(List.of("Silver needle", "A white tea", "Tea catalog"))));
    }
}
