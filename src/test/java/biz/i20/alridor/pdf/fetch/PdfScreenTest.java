package biz.i20.alridor.pdf.fetch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.content.media.DocumentContent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.widget.CircularNumberProgressView;
import biz.alridor.ids.ViewIds;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.access.RealmEntityStore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The PDF screen of a document (as its document row opens it): the document is downloaded into the instance's cache as the
 * screen opens, its progress ring reaching 100%, and a second open reads the cached copy at once; where the project
 * allows sharing (canSharePDF) the top bar's share icon, enabled once the file is there, hands it to the chooser.
 * Its pages show one under the other at the view's width, as many as the file holds (placeholder pages here, plain grey
 * shapes that stand apart from the screen's background: Robolectric has no PdfRenderer).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the progress ring fits its text by measuring it; the screen is drawn
public class PdfScreenTest {

    private static final String TWO_PAGES = "%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n3 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 100]>> endobj\n"
            + "4 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 200 100]>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n";

    private static List<File> pdfs(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) pdfs(f, out);
                else if (f.getName().endsWith(".pdf")) out.add(f);
            }
        }
        return out;
    }

    /** The colour of the screen, as drawn, at (x, y) of its window. */
    private static int pixel(ScreenActivity screen, int x, int y) {
        View window = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    @Test
    public void theDocumentIsDownloadedIntoTheCacheAndReadFromItAgain() throws Exception {
        AppServer server = LocalServer.start();
        server.getState().setDataFile("tea-guide.pdf", TWO_PAGES);
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        // the sample document (its path under the project's asset path); its screen is the one a document row opens
        DocumentContent document = new DocumentContent(RealmEntityStore.Companion.findEntity("document", 5070));
        ScreenModel pdfScreen = (ScreenModel) NavigationActions.instance.documentAction(document).getArgs();
        SettingsManager.Companion.get().put("FUNCTION_ACCESS", "[{\"key\": \"canSharePDF\", \"accesses\": []}]");
        SessionManager.Companion.getOrCreate();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), pdfScreen, false)).setup().get();
        assertTrue("downloaded on open", LocalServer.await(() -> pdfs(screen.getFilesDir(), new ArrayList<>()).size() == 1));
        File cached = pdfs(screen.getFilesDir(), new ArrayList<>()).get(0);
        assertTrue(LocalServer.await(() -> cached.length() == server.getState().dataFile("tea-guide.pdf").length));
        assertArrayEquals(server.getState().dataFile("tea-guide.pdf"), Files.readAllBytes(cached.toPath()));
        CircularNumberProgressView ring = screen.findViewById(ViewIds.pb);
        Field progress = CircularNumberProgressView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertTrue("the ring at 100%", LocalServer.await(() -> {
            try {
                return progress.getFloat(ring) == 1f;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));

        RecyclerView pages = screen.findViewById(ViewIds.web);
        assertTrue("the pages shown", LocalServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2
                && pages.getChildCount() > 0));
        assertTrue("the pages take the screen, the ring below them", pages.getHeight() > 4 * ring.getHeight());
        assertEquals(pages.getWidth(), ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        // the page shows: on screen it stands apart from what is behind it (the screen's background)
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        int x = at[0] + pages.getWidth() / 2, y = at[1] + pages.getHeight() / 2, page = pixel(screen, x, y);
        pages.setVisibility(View.INVISIBLE);
        assertNotEquals("the page stands apart from the background", pixel(screen, x, y), page);
        pages.setVisibility(View.VISIBLE);

        // share: enabled once the file is there; the cached file goes to the chooser as a PDF stream
        View share = screen.getWindow().getDecorView().findViewWithTag("SHARE_ICON_TAG");
        assertTrue("the share icon", LocalServer.await(share::isEnabled));
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("application/pdf"), "");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.share";
        info.activityInfo.name = "org.example.share.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(chooser, info);
        share.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", shared.getType());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(stream), stream.toString().startsWith("content://") && stream.toString().endsWith(cached.getName()));

        List<FileProgress> again = new ArrayList<>();
        ((PdfFileCache) PdfFileCache.Companion.getCurrent())
                .load(((ScreenComponent) screen.getCurrentComponent()).findComponentByType("pdf"), document.getEntity()).subscribe(again::add);
        assertEquals("the cached copy, complete at once", 1, again.size());
        assertEquals(1.0f, again.get(0).getProgress(), 0f);
        assertEquals(cached, again.get(0).getFile());
    }
}
