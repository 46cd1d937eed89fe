/*
 * Opens a profile text screen through ScreenHost, builds the "Photo" source dialog, runs
 * ImagePicker.pickWithDialog with an RxPickerHandler and taps the gallery entry, idling the main
 * looper between steps. With storage permissions granted, the test answers the started GET_CONTENT
 * intent with a file URI and expects a copy with the same bytes in the app's cache folder. With
 * the permission request denied, it expects the pick to fail, no GET_CONTENT start and an alert
 * with the need-permissions text. The search helpers find a dialog entry by its exact text and
 * then climb to the ancestor that takes the click.
 */
package biz.i20.alridor.util.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.feature.alert.model.Alert;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.util.image.action.RxPickerHandler;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import tools.LocalServer;

/**
 * Picking an image as the profile editor does (ImagePicker.pickWithDialog with PickerDialogs and RxPickerHandler): the
 * source dialog offers camera and gallery; the gallery, once its permission is granted, opens the device's picker,
 * and the picked image comes back as a file of the app; with the permission denied no picker opens and an alert says why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePickTest {

    /**
     * Matches only the exact full text, and unlike a visibility-aware search it also finds views
     * that are not shown; the search is depth-first in child order.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Climbs parents until one has a click listener; the caller relies on such an ancestor being
     * present.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private ScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        Activity starter = ScreenHost.prepare();
        // The activity under test is opened from a prepared starter activity with a text screen
        // titled "Profile".
        activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Profile", 8140)));
    }

    /** The source dialog as the profile editor shows it; the gallery chosen in it. */
    private TestObserver<? extends PickResult> pickFromTheGallery() {
        // test() subscribes to the pick, which shows the source dialog.
        BottomMenuDialog dialog = PickerDialogs.instance.build("Photo");
        TestObserver<? extends PickResult> picked = new ImagePicker(activity).pickWithDialog(dialog, new RxPickerHandler(activity)).test();
        // The dialog shows only after the main looper runs, so its views are read after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = dialog.getDialog().getWindow().getDecorView();
        // The camera entry is only checked to be present; the gallery entry is the one clicked.
        assertNotNull("camera", findText(sheet, activity.getString(R.string.component_my_profile_pick_image_from_camera)));
        clickable(findText(sheet, activity.getString(R.string.component_my_profile_pick_image_from_gallery))).performClick();
        // This idle lets the gallery choice go on to either start the picker or ask for
        // permission.
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }

    @Test
    public void theGalleryOpensThePickerAndThePickedImageComesBackAsAFile() throws Exception {
        // Granting both storage permissions beforehand means the gallery starts without a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("photo", ".jpg");
        // A few fixed bytes are enough, since the result is compared byte for byte and never
        // decoded as an image.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);

        TestObserver<? extends PickResult> picked = pickFromTheGallery();

        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // receiveResult delivers RESULT_OK with the file URI to the activity, as the gallery
        // would.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue("picked", LocalServer.await(() -> picked.valueCount() > 0));
        // The value is cast to ImageFilesResult, so a gallery pick is expected to produce that
        // result type.
        File file = ((ImageFilesResult) picked.values().get(0)).getFirstFile();
        // The parent folder must be the activity's cache folder, which shows the file is a copy
        // and not the original temp file.
        assertEquals(activity.getCacheDir(), file.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aDeniedPermissionOpensNoPickerAndSaysWhyItIsNeeded() throws Exception {
        // test() subscribes before the pick, so the permission alert is captured.
        TestObserver<Alert> alerts = AlertManager.INSTANCE.getOnAlertObtained().test();

        TestObserver<? extends PickResult> picked = pickFromTheGallery();

        // No permission was granted in this test, so the gallery choice has asked for permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // The result array matches the length of the request, and every entry is set to denied.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The activity's callback is called directly with the request code it used, as the system
        // would call it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        assertTrue("failed", LocalServer.await(() -> picked.errorCount() > 0));
        // Drains every start-for-result that was recorded; none of them may be a GET_CONTENT
        // picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("no picker", Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
        String why = activity.getString(R.string.component_my_profile_error_need_permissions_to_get_photo);
        // contentEquals compares the string with the alert's CharSequence message; the failure
        // message lists all alerts received.
        assertTrue(alerts.values().toString(), alerts.values().stream().anyMatch(a -> why.contentEquals(a.getMessage())));
    }
}
