package biz.i20.alridor.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ProfileHeaderBinding;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The personal area (userProfile) of a signed-in user: its sign-out option signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutOptionSignsTheUserOut() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("userProfile"));
        View name = screen.findViewById(R.id.user_name);
        ProfileHeaderBinding profile = DataBindingUtil.getBinding((View) name.getParent());
        assertTrue(String.valueOf(profile.userName.getText()).startsWith("Dana"));

        profile.dateText.performClick();
        assertTrue(LocalServer.await(() -> !UserManager.get().isLoggedIn()));
        assertFalse(UserManager.get().getUserInfo().getId() > 0);
    }
}
