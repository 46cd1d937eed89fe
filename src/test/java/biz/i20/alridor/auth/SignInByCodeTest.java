/*
 * Each test opens one code-based sign-in fragment in a fresh host activity, with its "type"
 * argument, and plays a user against the server replacement that setUp starts. AppServer's state
 * gives the messages sent to each address, and lastCode pulls the six-digit code from the newest
 * one, so a test can type a wrong code and then the right one. Alerts from AlertManager are
 * collected into a list for each test, and the subscription is dropped after it.
 */
package biz.i20.alridor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.auth.email.presenter.MagicLinkFragment;
import biz.i20.alridor.auth.register.CodeAuthFragment;
import biz.i20.alridor.binding.ComponentAuthMagicLinkBinding;
import biz.i20.alridor.binding.PhoneCardBinding;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.MagicLinkData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The sign-in forms that send a one-time code or link, as a new user tries them against the server
 * replacement (which keeps what it sends in an outbox per address): the magic link, the e-mailed
 * code, the phone number with its SMS code. A wrong or empty entry signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInByCodeTest {

    /**
     * Messages of every alert shown during the test, in order; the waits below poll its size.
     */
    private final List<String> alerts = new ArrayList<>();
    private Disposable alertWatch;
    private AppServer server;
    /**
     * The host of the last shown fragment, kept so a test can check what activity it tried to
     * start.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        alertWatch = AlertManager.INSTANCE.getOnAlertObtained().subscribe(a -> alerts.add(String.valueOf(a.getMessage())));
    }

    @After
    public void tearDown() {
        // Ends the subscription, so alerts from a later test are not also added to this test's
        // list.
        alertWatch.dispose();
    }

    private <F extends Fragment> F show(F fragment, String type) {
        // Unlike SignInTest.show, this replaces any arguments the fragment already has with a
        // bundle holding only "type".
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the work that the commit queued on the main looper, so the form is in place before
        // the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static boolean signedIn() {
        return UserManager.get().isLoggedIn() && UserManager.get().getUserInfo().getId() > 0;
    }

    private static void checkConsents(View agreements) {
        for (int id : new int[]{R.id.agreement_cb, R.id.policy_cb}) {
            View box = agreements.findViewById(id);
            if (box.getVisibility() == View.VISIBLE) box.performClick();
        }
    }

    /** The one-time code in the last message sent to the address. */
    private String lastCode(String address) {
        // Takes the newest message and keeps its first run of six digits, e.g. "Code 482913 for
        // you" gives "482913". A message with no such run, or one spanning lines (. stops at line
        // breaks), comes back whole, and an empty outbox throws.
        List<String> sent = server.getState().outbox(address);
        return sent.get(sent.size() - 1).replaceAll("^.*?(\\d{6}).*$", "$1");
    }

    /** The request: the link is mailed to the address; the link itself signs in at the start. */
    @Test
    public void magicLinkIsMailedToTheAddress() throws Exception {
        ComponentAuthMagicLinkBinding form = DataBindingUtil.getBinding(show(new MagicLinkFragment(), "magic_link").requireView());
        checkConsents(form.agreements);

        // A blank address must bring an alert and send nothing.
        form.field.setText("  ");
        form.submitBtn.performClick();
        assertTrue(LocalServer.await(() -> !alerts.isEmpty()));
        assertTrue(server.getState().outbox("tea@example.org").isEmpty());

        // The address is typed in mixed case, yet the outbox is read under the lowercase address.
        form.field.setText("Tea@Example.org");
        form.submitBtn.performClick();
        // The second alert is the prompt to check the mail; the first is the blank-address error.
        assertTrue(LocalServer.await(() -> alerts.size() > 1));
        assertEquals(activity.getString(R.string.check_email_for_auth_link), alerts.get(1));
        List<String> sent = server.getState().outbox("tea@example.org");
        assertEquals(1, sent.size());
        // The mailed text is itself the link; its code must equal the six digits in it.
        MagicLinkData link = MagicLinkData.Companion.fromUri(Uri.parse(sent.get(0)));
        assertEquals(lastCode("tea@example.org"), link.getCode());
        assertFalse(signedIn());
        assertNull("no system page opened", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailedCodeSignsIn() throws Exception {
        View root = show(CodeAuthFragment.Companion.newInstance(new Bundle()), "email_code").requireView();
        checkConsents(root.findViewById(R.id.agreements));
        TextView email = root.findViewById(R.id.email);

        // An invalid address sends no request, so idling the looper is enough, with no wait on the
        // server.
        email.setText("not-an-address");
        root.findViewById(R.id.send_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getState().outbox("not-an-address").isEmpty());

        email.setText("guest@example.org");
        root.findViewById(R.id.send_code).performClick();
        View codeStep = root.findViewById(R.id.code_step);
        assertTrue(LocalServer.await(() -> codeStep.getVisibility() == View.VISIBLE && codeStep.isShown()));
        TextView code = root.findViewById(R.id.code);
        // Picks a code sure to differ from the mailed one: 111111 when the mail holds 000000, else
        // 000000.
        code.setText("000000".equals(lastCode("guest@example.org")) ? "111111" : "000000");
        root.findViewById(R.id.btn_login).performClick();
        // The wait's result is not asserted: it only gives the refusal time to arrive before the
        // check below.
        LocalServer.await(() -> !alerts.isEmpty());
        assertFalse("a wrong code", signedIn());

        code.setText(lastCode("guest@example.org"));
        root.findViewById(R.id.btn_login).performClick();
        assertTrue(alerts.toString(), LocalServer.await(SignInByCodeTest::signedIn));
        assertEquals("guest@example.org", UserManager.get().getUserInfo().getEmail());
    }

    @Test
    public void phoneAndSmsCodeSignIn() throws Exception {
        PhoneCardBinding form = DataBindingUtil.getBinding(show(PhoneAuthFragment.Companion.newInstance(new Bundle()), "phone").requireView());
        // Country code 1 with this number gives the "+15550001234" that the SMS outbox is read
        // under.
        form.phoneInput.picker.setCountryForPhoneCode(1);
        form.phoneInput.inputField.setText("5550001234");
        form.phoneInput.button.performClick();
        assertTrue(LocalServer.await(() -> form.phoneVerify.getRoot().isShown()));
        assertEquals(1, server.getState().outbox("+15550001234").size());

        // Makes the same wrong-code choice as the e-mail test.
        form.phoneVerify.phoneInput.setText("000000".equals(lastCode("+15550001234")) ? "111111" : "000000");
        form.phoneVerify.sendButton.performClick();
        LocalServer.await(() -> !alerts.isEmpty());
        assertFalse("a wrong code", signedIn());

        form.phoneVerify.phoneInput.setText(lastCode("+15550001234"));
        form.phoneVerify.sendButton.performClick();
        assertTrue(alerts.toString(), LocalServer.await(SignInByCodeTest::signedIn));
        assertEquals("+15550001234", UserManager.get().getUserInfo().getPhone());
        assertNull("no system page opened", shadowOf(activity).getNextStartedActivity());
    }
}
