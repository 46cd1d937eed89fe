/*
 * Opens EmailAuthFragment in its "email", "username" and "code" types and plays sign-in, consent,
 * feedback-link and registration steps against the local server. open sets a close listener that
 * raises closed once a sign-in has fully ended. submit types a login and password, taps the button
 * and waits until closed is set or a new alert arrives, and then the test checks signedIn.
 * checkConsents ticks the visible agreement and policy boxes; show and signedIn are also used by
 * LoginFormTest.
 */
package biz.i20.alridor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.auth.email.register.login.EmailAuthFragment;
import biz.i20.alridor.binding.ComponentAuthEmailBinding;
import biz.i20.alridor.binding.ComponentZalveroAuthRegistrationDialogBinding;
import biz.i20.alridor.session.UserManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tools.LocalServer;

/**
 * The sign-in forms of the "auth" host as a new user tries them against the server replacement:
 * a wrong password or an empty field shows an error and signs nobody in, the right one signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Messages of the alerts seen in the current test, filled by the subscription made in setUp.
     */
    private final List<String> alerts = new ArrayList<>();
    private Disposable alertWatch;
    /**
     * Set by the close listener from open; each test gets a fresh instance, so it starts false.
     */
    private boolean closed;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        alertWatch = AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
    }

    @After
    public void tearDown() {
        alertWatch.dispose();
    }

    /** A form as AuthSelectionFragment makes it: its "type" argument in the bundle, in a host activity. */
    static <F extends Fragment> F show(F fragment, String type) {
        // Keeps any arguments the caller already set, such as the "email" of the feedback test,
        // and only adds "type".
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work that the commit queued on the main looper before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Signed in with the user's info read back (the last step of a sign-in). */
    static boolean signedIn() {
        // Both checks are needed: being logged in is not enough until the user's info with a
        // positive id has been read back.
        return UserManager.get().isLoggedIn() && UserManager.get().getUserInfo().getId() > 0;
    }

    /**
     * The e-mail form shown with the test as its host, told when a sign-in is over: the user's info is in
     * before its last steps (schedule sync, data move) end, which would else run on into the next test.
     */
    private ComponentAuthEmailBinding open(EmailAuthFragment fragment, String type) {
        fragment.setOnCloseListener(() -> {
            closed = true;
            return Unit.INSTANCE;
        });
        return DataBindingUtil.getBinding(show(fragment, type).requireView());
    }

    private void submit(ComponentAuthEmailBinding form, String login, String password) throws InterruptedException {
        // The alert count before the tap lets the wait tell a new alert from older ones.
        int before = alerts.size();
        form.email.setText(login);
        form.password.setText(password);
        form.loginBtn.performClick();
        // The wait's result is ignored: it ends on close, on a new alert or on timeout, and the
        // caller asserts the outcome.
        LocalServer.await(() -> closed || alerts.size() > before);
    }

    private static void checkConsents(ComponentAuthEmailBinding form) {
        for (int id : new int[]{R.id.agreement_cb, R.id.policy_cb}) {
            // Only visible boxes are tapped, so a consent the screen does not show is left as it
            // is.
            View box = form.agreements.findViewById(id);
            if (box.getVisibility() == View.VISIBLE) box.performClick();
        }
    }

    @Test
    public void emailAndPasswordSignIn() throws Exception {
        ComponentAuthEmailBinding form = open(new EmailAuthFragment(), "email");
        checkConsents(form);
        // Drops any alert raised while the form was shown and the consents ticked, so the count
        // below holds only the two refused submits.
        alerts.clear();

        submit(form, "demo@example.org", "");
        assertFalse("an empty password", signedIn());
        submit(form, "demo@example.org", "wrong-password");
        assertFalse("a wrong password", signedIn());
        // One alert for the empty password and one for the wrong one.
        assertEquals(alerts.toString(), 2, alerts.size());

        submit(form, "demo@example.org", "demo-password");
        assertTrue(alerts.toString(), signedIn());
        // "Dana" is the name the server replacement returns for this account.
        assertEquals("Dana", UserManager.get().getUserInfo().getName());
    }

    @Test
    public void userNameTypePicksTheUserNameStrategy() throws Exception {
        ComponentAuthEmailBinding form = open(new EmailAuthFragment(), "username");
        checkConsents(form);

        submit(form, " ", "sam-password");
        assertFalse("an empty user name", signedIn());
        submit(form, "sam", "sam-password");
        assertTrue(alerts.toString(), signedIn());
    }

    @Test
    public void codeTypePicksTheCodeStrategy() throws Exception {
        ComponentAuthEmailBinding form = open(new EmailAuthFragment(), "code");
        checkConsents(form);

        // In the "code" type the login field takes the code, and a blank one signs nobody in.
        submit(form, " ", "sam-password");
        assertFalse("an empty code", signedIn());
        // Only the login field is set; the password field keeps "sam-password" from the submit
        // above.
        form.email.setText("T-2002");
        form.loginBtn.performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> closed && signedIn()));
        // "Sam" is the name the server replacement returns for code T-2002.
        assertEquals("Sam", UserManager.get().getUserInfo().getName());
    }

    @Test
    public void feedbackTextMailsTheGivenAddress() {
        EmailAuthFragment fragment = new EmailAuthFragment();
        Bundle args = new Bundle();
        args.putString("email", "help@teahouse.example");
        fragment.setArguments(args);
        ComponentAuthEmailBinding form = DataBindingUtil.getBinding(show(fragment, "email").requireView());
        // Registers an app for the mailto intent, so the span's click finds something to start and
        // the shadow records it.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@teahouse.example"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.mail";
        app.activityInfo.name = "org.example.mail.Main";
        shadowOf(fragment.requireActivity().getPackageManager()).addResolveInfoForIntent(mail, app);

        Spanned text = (Spanned) form.contactAdmin.getText();
        assertTrue(text.toString(), text.toString().contains("help@teahouse.example"));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The text must hold exactly one link, the one tapped below.
        assertEquals(1, links.length);
        links[0].onClick(form.contactAdmin);
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("mailto:help@teahouse.example", started.getDataString());
    }

    @Test
    public void signInWaitsForTheRequiredConsents() throws Exception {
        ComponentAuthEmailBinding form = open(new EmailAuthFragment(), "email");
        View agreement = form.agreements.findViewById(R.id.agreement_cb);
        assertEquals(View.VISIBLE, agreement.getVisibility());

        // Without the consents ticked, the tap must not sign in; submit returns on an alert or
        // after its timeout.
        submit(form, "demo@example.org", "demo-password");
        assertFalse("the user agreement is not accepted", signedIn());

        checkConsents(form);
        // The fields still hold the right login and password, so only the button is tapped again.
        form.loginBtn.performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> closed && signedIn()));
    }

    @Test
    public void registrationWithEmailPasswordAndRepeatSignsTheNewUserIn() throws Exception {
        ComponentAuthEmailBinding form = open(new EmailAuthFragment(), "email");
        checkConsents(form);
        // Tapping the text in the register layout opens the registration dialog, which is then
        // found as the latest dialog.
        form.layoutRegister.getRoot().findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComponentZalveroAuthRegistrationDialogBinding dialog = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.email_layout));

        dialog.emailInput.setText("New@Example.org");
        dialog.passwordInput.setText("tea-time");
        dialog.confirmInput.setText("tea-tim");
        dialog.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mismatch shows on the repeat field after idling alone, with no wait on the server.
        assertEquals("checked before any request",
                RuntimeEnvironment.getApplication().getString(R.string.passwords_are_not_match),
                String.valueOf(dialog.repeatPasswordLayout.getError()));
        assertFalse(signedIn());

        dialog.confirmInput.setText("tea-time");
        dialog.submitButton.performClick();
        assertTrue(alerts.toString(), LocalServer.await(() -> closed && signedIn()));
        // The user registered with a mixed-case address, but the e-mail comes back in lowercase.
        assertEquals("new@example.org", UserManager.get().getUserInfo().getEmail());
    }
}
