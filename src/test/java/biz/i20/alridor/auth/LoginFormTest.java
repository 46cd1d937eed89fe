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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The login-and-password form ("password" type). A class of its own: the background requests that
 * follow a sign-in in SignInTest's other tests end in alerts of their own when the next test has
 * signed that user out, and this test counts alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    @Test
    public void loginAndPasswordForm() throws Exception {
        LocalServer.start();
        List<String> alerts = new ArrayList<>();
        AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
        LoginFormBinding form = DataBindingUtil.getBinding(show(new LoginFragment(), "password").requireView());

        form.emailInput.setText("demo");
        form.submitButton.performClick();
        assertFalse("an empty password", SignInTest.signedIn());
        assertEquals(0, alerts.size());

        form.nameInput.setText("wrong-password");
        form.submitButton.performClick();
        assertTrue(LocalServer.await(() -> !alerts.isEmpty()));
        assertFalse(SignInTest.signedIn());

        form.nameInput.setText("demo-password");
        form.submitButton.performClick();
        assertTrue(alerts.toString(), LocalServer.await(SignInTest::signedIn));
    }
}
