/*
 * Drives the "password" type of LoginFragment against the local server: an empty password is
 * refused before any request, a wrong one brings an alert, and the right one signs in. Alerts are
 * gathered from AlertManager's stream, and the fragment's callback raises a flag when the sign-in
 * has ended.
 */
package biz.i20.alridor.auth;

import static biz.i20.alridor.auth.SignInTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.auth.password.presenter.LoginFragment;
import biz.i20.alridor.binding.LoginFormBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The login-and-password form ("password" type). */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    @Test
    public void loginAndPasswordForm() throws Exception {
        LocalServer.start();
        List<String> alerts = new ArrayList<>();
        AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        boolean[] done = {false};
        LoginFragment fragment = new LoginFragment();
        // The callback returns Unit because it is a Kotlin function type; done is an array so that
        // the lambda can change it.
        fragment.setCallback(() -> {
            done[0] = true; // the sign-in is over, its last steps too
            return Unit.INSTANCE;
        });
        LoginFormBinding form = DataBindingUtil.getBinding(show(fragment, "password").requireView());

        form.nameInput.setText("demo");
        form.submitButton.performClick();
        assertFalse("an empty password", SignInTest.signedIn());
        // This is checked right after the click, with no wait: the empty password must be refused
        // on the device side, with no alert at all.
        assertEquals(0, alerts.size());

        // The password goes into the field bound as emailInput, while the name stays as typed
        // above.
        form.emailInput.setText("wrong-password");
        form.submitButton.performClick();
        assertTrue(LocalServer.await(() -> !alerts.isEmpty()));
        assertFalse(SignInTest.signedIn());

        form.emailInput.setText("demo-password");
        form.submitButton.performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> done[0] && SignInTest.signedIn()));
    }
}
