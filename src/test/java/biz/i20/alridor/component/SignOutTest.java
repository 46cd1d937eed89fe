/*
 * Drives the personal area of a signed-in user through its three header actions in one pass:
 * writing to support, opening the accesses, and signing out. The local server is started and
 * signed in first so that the header can bind the user's name. Each step reads the intent it
 * started from the screen's shadow, which removes that intent. The clicks must therefore stay in
 * this order, each consuming its intent before the next click.
 */
package biz.i20.alridor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.binding.ProfileHeaderBinding;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The personal area (userProfile) of a signed-in user: the user's name; "Write to us" writes to the support address,
 * "Accesses" opens the user's accesses; the sign-out option signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutOptionSignsTheUserOut() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        ScreenActivity screen = LocalServer.openScreen(LocalServer.component("userProfile"));
        View name = screen.findViewById(R.id.user_name);
        // The binding is looked up on the name view's parent, so user_name must sit directly in
        // the layout that ProfileHeaderBinding inflated; otherwise getBinding gives no binding and
        // the next line fails.
        ProfileHeaderBinding profile = DataBindingUtil.getBinding((View) name.getParent());
        assertTrue(String.valueOf(profile.userName.getText()).startsWith("Dana"));

        // a mail app takes the support letter
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        // Registering a resolver for exactly this SENDTO intent lets the shadow package manager
        // find a mail app, so the click below has an activity to start.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com")), mail);
        assertEquals("Write to us", profile.placeText.getText().toString());
        profile.placeText.performClick();
        // getNextStartedActivity removes the intent it returns, so the accesses click below reads
        // only its own intent.
        Intent letter = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, letter.getAction());
        assertEquals("mailto:support@example.com", letter.getDataString());

        profile.optionAccesses.performClick();
        Intent accesses = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the accesses open", accesses);
        // The accesses intent is replayed into a fresh, set-up ScreenActivity to check that its
        // screen holds an accessList component.
        ScreenActivity opened = Robolectric.buildActivity(ScreenActivity.class, accesses).setup().get();
        assertNotNull(((ScreenComponent) opened.getCurrentComponent()).findComponentByType("accessList"));

        assertEquals("Sign out", profile.dateText.getText().toString());
        profile.dateText.performClick();
        // Sign-out may finish after the click returns, so the user manager is polled; the next
        // check then requires the stored user info to fall back to an id of zero or less.
        assertTrue(LocalServer.await(() -> !UserManager.get().isLoggedIn()));
        assertFalse(UserManager.get().getUserInfo().getId() > 0);
    }
}
