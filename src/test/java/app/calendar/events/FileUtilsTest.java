/*
 * Checks how FileUtils.INSTANCE.getPath turns a document URI into a local file path under
 * Robolectric, after documentsProvider has registered the provider that serves the URI's
 * authority. A document of the primary volume resolves to a file under the external storage
 * directory. A download whose id is not a plain number, and a media document whose type is none of
 * image, video or audio, both resolve to null.
 */
package app.calendar.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local path of a picked document: one of the primary storage volume lies under the volume's root; one that has none is null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    /** Registers one of the device's documents providers, as the system has it. */
    private static Application documentsProvider(String authority, String packageName, String name) {
        // Robolectric hands back the same application on each call, so the provider registered on
        // its package manager is the one the code under test finds.
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = packageName;
        provider.name = name;
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        // The intent filter for DocumentsContract.PROVIDER_INTERFACE is what makes the platform
        // count the provider as a documents provider; registering the ProviderInfo alone does not.
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(packageName, name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return app;
    }

    @Test
    public void aDocumentOfThePrimaryVolumeLiesUnderTheVolumeRoot() {
        String authority = "com.android.externalstorage.documents";
        Application app = documentsProvider(authority, "com.android.externalstorage", "ExternalStorageProvider");

        // The document id splits at its colon into the volume "primary" and the relative path
        // "Download/tea.ics", and the expected result is that relative path joined to the external
        // storage directory.
        String path = FileUtils.INSTANCE.getPath(app, DocumentsContract.buildDocumentUri(authority, "primary:Download/tea.ics"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/tea.ics").getPath(), path);
    }

    @Test
    public void aDownloadWithANonNumericIdHasNoPath() {
        String authority = "com.android.providers.downloads.documents";
        Application app = documentsProvider(authority, "com.android.providers.downloads", "DownloadStorageProvider");

        // The id "msf:42" carries a prefix before the number, so it is not numeric, and the test
        // expects null for it.
        assertNull(FileUtils.INSTANCE.getPath(app, DocumentsContract.buildDocumentUri(authority, "msf:42")));
    }

    @Test
    public void aMediaDocumentThatIsNoImageVideoOrAudioHasNoPath() {
        String authority = "com.android.providers.media.documents";
        Application app = documentsProvider(authority, "com.android.providers.media", "MediaDocumentsProvider");

        // "document" is the type part before the colon; it is none of image, video or audio, so
        // null is expected.
        assertNull(FileUtils.INSTANCE.getPath(app, DocumentsContract.buildDocumentUri(authority, "document:42")));
    }
}
