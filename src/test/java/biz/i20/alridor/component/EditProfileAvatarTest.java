/*
 * Signs a user in, opens the profile editor with the image and name fields enabled, and changes
 * the avatar twice. Each round taps the avatar row, picks a source in the bottom menu, answers the
 * started picker with a result, waits for the row to show a file URI, and saves. The uploaded file
 * on the local server must then hold the same bytes, and its URL must match both the server's user
 * record and the signed-in user's avatar.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.profile.edit.AvatarProfileItem;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;

import com.mikepenz.fastadapter.FastAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The avatar in the profile editor (privateOffice_EDIT) through the editor's own picker: a tap on
 * the avatar offers the image sources, a photo picked from the device's gallery shows in the row,
 * and saving uploads it as the user's avatar and reads the user info back; the same again with a
 * photo taken by the device's camera app.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileAvatarTest {

    /**
     * Returns the first BottomMenuDialog whose view exists, or null until the menu is shown, so it
     * can serve as an await condition.
     */
    private static BottomMenuDialog sourceDialog(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    /** The editor's avatar row tapped and the source chosen in its dialog: the picker app started. */
    private static ShadowActivity.IntentForResult choose(ScreenActivity screen, int source) throws Exception {
        RecyclerView list = screen.findViewById(R.id.list);
        // The avatar is the row at adapter position 0; its view holder exists only once the list
        // has been laid out.
        assertTrue(LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon).performClick();
        assertTrue(LocalServer.await(() -> sourceDialog(screen) != null));
        View sourceRow = LocalServer.shown(sourceDialog(screen).requireView(), TextView.class, screen.getString(source));
        while (!sourceRow.hasOnClickListeners()) sourceRow = (View) sourceRow.getParent();
        sourceRow.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        // Taking the intent off the queue leaves the queue empty for the next call.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static AvatarProfileItem avatar(ScreenActivity screen) {
        return (AvatarProfileItem) ((FastAdapter<?>) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter()).getItem(0);
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsUploadedOnSave() throws Exception {
        AppServer server = LocalServer.start();
        // Each enabled field is one JSON string; the LinkedHashSet keeps their order, with image
        // first.
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"image\",\"isEnabled\":true}",
                "{\"key\":\"name\",\"isEnabled\":true}")));
        LocalServer.signIn("demo@example.org", "demo-password");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        AvatarProfileItem avatar = avatar(screen);

        ShadowActivity.IntentForResult picker = choose(screen, R.string.component_my_profile_pick_image_from_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = server.getState().dataFile("kettle.png");
        Files.write(photo.toPath(), bytes);
        // The gallery's answer is a file URI whose file holds kettle.png's bytes, which are later
        // compared with the uploaded file.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue("the row shows the picked photo", LocalServer.await(() -> String.valueOf(avatar.getAvatar().get()).startsWith("file:")));
        // Until the editor saves, the server's user keeps an empty image URL, since picking alone
        // uploads nothing.
        assertEquals("", server.getState().getUser(1).get("imageUrl").getAsString());

        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(LocalServer.await(() -> !UserManager.get().getUserInfo().getAvatar().isEmpty()));
        String imageUrl = server.getState().getUser(1).get("imageUrl").getAsString();
        assertEquals(imageUrl, UserManager.get().getUserInfo().getAvatar());
        // The file id is the digits between the URL's last hyphen and its extension; for example,
        // "avatar-42.png" gives 42. The stored file must equal the picked bytes.
        assertArrayEquals(bytes, server.getState().file(Integer.parseInt(imageUrl.replaceAll("^.*-(\\d+)\\.\\w+$", "$1"))));

        // the camera, in the editor opened again: the camera app hands back its photo, which is uploaded on save
        ScreenActivity again = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        AvatarProfileItem cameraAvatar = avatar(again);
        ShadowActivity.IntentForResult camera = choose(again, R.string.component_my_profile_pick_image_from_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The camera app answers with a Bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE does
        // when no output URI is given.
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertTrue("the row shows the photo", LocalServer.await(() -> String.valueOf(cameraAvatar.getAvatar().get()).startsWith("file:")));
        // The second upload must equal the bytes of the file the row points to, not kettle.png's
        // bytes, because the photo came back as a decoded bitmap rather than as the original file.
        byte[] taken = Files.readAllBytes(new File(Uri.parse(String.valueOf(cameraAvatar.getAvatar().get())).getPath()).toPath());
        again.findViewById(R.id.btn_create).performClick();
        // The wait ends once the avatar URL differs from the first upload's URL.
        assertTrue(LocalServer.await(() -> !imageUrl.equals(UserManager.get().getUserInfo().getAvatar())));
        String cameraUrl = server.getState().getUser(1).get("imageUrl").getAsString();
        assertEquals(cameraUrl, UserManager.get().getUserInfo().getAvatar());
        assertArrayEquals(taken, server.getState().file(Integer.parseInt(cameraUrl.replaceAll("^.*-(\\d+)\\.\\w+$", "$1"))));
    }
}
