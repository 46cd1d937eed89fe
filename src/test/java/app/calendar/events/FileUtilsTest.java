package app.calendar.events;

import static org.junit.Assert.assertEquals;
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

/** The local path of a picked document: one of the primary storage volume lies under the volume's root. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Test
    public void aDocumentOfThePrimaryVolumeLiesUnderTheVolumeRoot() {
        Application app = RuntimeEnvironment.getApplication();
        // the device's storage documents provider
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.android.externalstorage.documents";
        provider.packageName = "com.android.externalstorage";
        provider.name = "ExternalStorageProvider";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));

        String path = FileUtils.INSTANCE.getPath(app, DocumentsContract.buildDocumentUri(provider.authority, "primary:Download/tea.ics"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/tea.ics").getPath(), path);
    }
}
