/*
 * Tests the social links rows of the profile editor. The settings switch on only the name and
 * socialLinks. The test taps the add row, picks the Telegram entry from the bottom menu and saves
 * with the new link left empty, which must show an error and send nothing. It then fills the link
 * and saves again, and checks the link and its type on the stub server and in the re-read user
 * info.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.editprofile.addsociallink.AddSocialLinkViewHolder;
import biz.i20.alridor.editprofile.sociallink.SocialLinkViewHolder;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * Social links in the profile editor (privateOffice_EDIT) when the settings switch them on: a link
 * of a type picked from the menu is added as a row; left empty it is reported and nothing is sent;
 * filled in, saving puts it as the user's link.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileSocialLinksTest {

    /**
     * Unlike an adapter lookup, this scans the list's laid-out child views and returns the first
     * holder of the given class, or null. The tall layout first makes sure every row has a child
     * view.
     */
    private static <T> T holder(RecyclerView list, Class<T> type) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) return type.cast(holder);
        }
        return null;
    }

    /**
     * A fragment without a view is not being shown yet, so only a menu with its view created
     * counts.
     */
    private static BottomMenuDialog menu(ScreenActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomMenuDialog && fragment.getView() != null) return (BottomMenuDialog) fragment;
        }
        return null;
    }

    @Test
    public void anEmptyLinkIsReportedAndAFilledOneIsSaved() throws Exception {
        AppServer server = LocalServer.start();
        // Replaces the user field settings before the sign-in and the opening of the editor.
        SettingsManager.Companion.getInstance().put("userFieldsSettings", new LinkedHashSet<>(Arrays.asList(
                "{\"key\":\"name\",\"isEnabled\":true}",
                "{\"key\":\"socialLinks\",\"isEnabled\":true}")));
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("privateOffice_EDIT"));
        RecyclerView list = screen.findViewById(R.id.list);
        // The add row appears once the editor has built its rows.
        assertTrue(LocalServer.await(() -> holder(list, AddSocialLinkViewHolder.class) != null));

        holder(list, AddSocialLinkViewHolder.class).itemView.performClick();
        assertTrue(LocalServer.await(() -> menu(screen) != null));
        View telegram = LocalServer.shown(menu(screen).requireView(), TextView.class, screen.getString(R.string.social_title_tg));
        while (!telegram.hasOnClickListeners()) telegram = (View) telegram.getParent();
        telegram.performClick();
        assertTrue(LocalServer.await(() -> holder(list, SocialLinkViewHolder.class) != null));

        // left empty: the row reports it, nothing is sent
        screen.findViewById(R.id.btn_create).performClick();
        // An empty link shows an error on the row's input layout; the await keeps polling until it
        // is set.
        assertTrue(LocalServer.await(() -> holder(list, SocialLinkViewHolder.class).getLayout().getError() != null));
        // The seeded user has no socialLinks, so their absence here shows that the refused save
        // sent nothing.
        assertFalse(server.getState().getUser(1).has("socialLinks"));

        holder(list, SocialLinkViewHolder.class).getInput().setText("t.me/dana");
        screen.findViewById(R.id.btn_create).performClick();
        // A non-empty list in the re-read user info marks the end of the second save.
        assertTrue(LocalServer.await(() -> !UserManager.get().getUserInfo().getSocialLinks().isEmpty()));
        JsonObject link = server.getState().getUser(1).getAsJsonArray("socialLinks").get(0).getAsJsonObject();
        assertEquals("t.me/dana", link.get("link").getAsString());
        // The menu entry decides the stored type, "telegram"; the typed text goes only into
        // "link".
        assertEquals("telegram", link.get("type").getAsString());
        assertEquals("t.me/dana", UserManager.get().getUserInfo().getSocialLinks().get(0).getLink());
    }
}
