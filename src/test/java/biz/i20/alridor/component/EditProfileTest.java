/*
 * Tests the editor's core flow and what it keeps. The first test turns on a required avatar, name
 * and city, with company off. It checks that the rows follow those settings, that a save without
 * an avatar is refused, and that a save with a picked photo uploads it and stores the edited city.
 * The second test saves with only the city row and checks that the user's loyalty relationships
 * are sent back unchanged.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.profile.edit.AvatarProfileItem;
import biz.i20.alridor.profile.edit.EditProfileScreen;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.google.gson.JsonObject;
import com.mikepenz.fastadapter.FastAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Editing the profile (privateOffice_EDIT): the rows are the fields the settings switch on; a
 * required avatar left empty stops the save; saving uploads the picked avatar, puts the edited
 * fields and reads the user info back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Walks the component tree depth-first and returns the first EditProfileScreen it meets, or
     * null, so the test can reach the editor's profile state.
     */
    private static EditProfileScreen find(Component component) {
        if (component instanceof EditProfileScreen) return (EditProfileScreen) component;
        for (Component child : component.getChildren()) {
            EditProfileScreen found = find(child);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Collects every EditText in the subtree in depth-first order; the list stays in layout order.
     */
    private static void editTexts(View view, List<EditText> into) {
        if (view instanceof EditText) into.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void savingUploadsTheAvatarAndPutsTheFields() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        // "isFlagged" makes the avatar required, and company is listed but switched off, so it
        // gets no row.
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"image\",\"isEnabled\":true,\"isFlagged\":true}",
                "{\"key\":\"name\",\"isEnabled\":true}",
                "{\"key\":\"city\",\"isEnabled\":true}",
                "{\"key\":\"company\",\"isEnabled\":false}")));
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        EditProfileScreen editor = find(screen.getCurrentComponent());
        RecyclerView list = screen.findViewById(R.id.list);
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        assertEquals("avatar, name, city; company is off", 3, adapter.getItemCount());
        List<EditText> fields = new ArrayList<>();
        // The two text fields are name then city, so index 1 is the city.
        assertTrue(LocalServer.await(() -> {
            fields.clear();
            editTexts(list, fields);
            return fields.size() == 2;
        }));
        assertEquals("Springfield", fields.get(1).getText().toString());
        fields.get(1).setText("Riverside");

        // The avatar row is the adapter's first item.
        AvatarProfileItem avatar = (AvatarProfileItem) adapter.getItem(0);
        screen.findViewById(R.id.btn_create).performClick();
        // The condition never holds, so this call only lets pending work run before the checks
        // that follow.
        LocalServer.await(() -> false);
        assertTrue("the required avatar is missing", avatar.getWrongState().get());
        // The server's city is still the seeded one, so the refused save sent nothing.
        assertEquals("Springfield", server.getState().getUser(1).get("city").getAsString());

        // as the picker leaves a photo from the camera or gallery
        File photo = File.createTempFile("avatar", ".png");
        // The bytes are arbitrary; the upload check later compares them byte for byte with the
        // file the server stored.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Both the item's URI and the editor state's new path are set, so the photo is shown in
        // the row and also uploaded on save.
        avatar.setAvatarUri(Uri.fromFile(photo));
        editor.getProfileState().setAvatarNewPath(photo.getAbsolutePath());
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(LocalServer.await(() -> "Riverside".equals(UserManager.get().getUserInfo().getCity())));
        JsonObject stored = server.getState().getUser(1);
        assertEquals("Riverside", stored.get("city").getAsString());
        assertEquals("Dana", stored.get("name").getAsString());
        String imageUrl = stored.get("imageUrl").getAsString();
        assertEquals(imageUrl, UserManager.get().getUserInfo().getAvatar());
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()),
                server.getState().file(Integer.parseInt(imageUrl.replaceAll("^.*-(\\d+)\\.\\w+$", "$1")))));
        assertFalse(avatar.getWrongState().get());
    }

    @Test
    public void savingWithoutTheLoyaltyEditorKeepsTheUsersLoyaltyEntries() throws Exception {
        AppServer server = LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"city\",\"isEnabled\":true}")));
        // The relationships are removed first, so their return after the save proves the save
        // itself sent them.
        server.getState().getUser(1).remove("relationships");
        // VIN-on-QR is off, so the screen has no loyalty editor; demo's loyalty entries are 4101 and 4102
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(LocalServer.await(() -> server.getState().getUser(1).has("relationships")));
        // Both loyalty identifiers come back in one loyalty relationship, although the screen has
        // no loyalty editor.
        assertEquals("[{\"type\":\"loyalty\",\"relType\":\"loyalty\",\"identifiers\":[4101,4102]}]",
                server.getState().getUser(1).get("relationships").toString());
    }
}
