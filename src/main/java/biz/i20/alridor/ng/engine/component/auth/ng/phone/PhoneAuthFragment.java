/*
 * Phone sign-in screen. onCreate chooses the SMS service from settings and wraps it, with a
 * preferences store and the system clock, in the flow that the presenter drives. onCreateView
 * binds the layout with this fragment as its model, and onViewCreated fills the contact text,
 * binds hints and starts the presenter. The public handlers pass typed input to the presenter,
 * while setMode, showMaskedPhone, showTimer and notifyResend write the observable fields the bound
 * layout reads. The presenter is created in onCreate, before any view, so the handlers and
 * getPresenter can use it once the view exists.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.auth.agreement.AgreementTexts;
import biz.i20.alridor.auth.email.register.HintTextBinder;
import biz.i20.alridor.binding.PhoneCardBinding;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.Initializer;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthFlowImpl;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthService;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.fire_android.base.BaseFragment;
import biz.i20.fire_android.base.ViewPresenter;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Locale;

/**
 * Phone sign-in form (component_auth_phone_sms): the number with its country code, then the SMS
 * code with a resend countdown. The code goes through Firebase when the project sets
 * useFirebaseForSms, else through the server (GET user/code, then POST auth with the code).
 */
public final class PhoneAuthFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Starts at the phone-entry step.
     */
    private final ObservableField<AuthMode> mode = new ObservableField<>(AuthMode.INPUT_PHONE);
    /**
     * Set only by onCodeChanged: true once the trimmed code is non-empty.
     */
    private final ObservableBoolean codeValid = new ObservableBoolean(false);
    private final ObservableString maskedPhoneField = new ObservableString("");
    private final ObservableString timerText = new ObservableString("");
    private final ObservableInt timerSeconds = new ObservableInt(0);
    private PhoneAuthPresenter presenter;
    private PhoneCardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase handles the code when the setting is on, else the remote repository with its
        // own token storage. The flow receives a separate phone storage and a clock in seconds.
        PhoneAuthService<?> service = SettingsManager.Companion.getInstance().isUseFirebaseForSms()
                ? new FirebasePhoneAuthRepository(requireActivity(), FirebaseAuth.getInstance(), null, 4, null)
                : new PhoneAuthRemoteRepository(SmsRuPhoneAuthStorageSharedPreferencesImpl.INSTANCE);
        presenter = new PhoneAuthPresenter(this,
                new PhoneAuthFlowImpl<>(service, PhoneAuthStorageSharedPreferencesImpl.INSTANCE, Initializer.SYSTEM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.component_auth_phone_sms, container, false);
        binding.setModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.contactAdmin.setMovementMethod(LinkMovementMethod.getInstance());
        Bundle args = getArguments();
        // The optional "email" argument goes into the feedback text; without arguments null is
        // passed.
        binding.contactAdmin.setText(AgreementTexts.buildFeedbackText$default(AgreementTexts.INSTANCE, requireActivity(),
                args != null ? args.getString("email") : null, null, 4, null));
        HintTextBinder.Companion.from(this).bindViews(view);
        // Started only after the contact text and hints are set on the bound view.
        presenter.start();
    }

    public final PhoneAuthPresenter getPresenter() {
        return presenter;
    }

    public final ObservableField<AuthMode> getMode() {
        return mode;
    }

    public final ObservableBoolean getCodeValid() {
        return codeValid;
    }

    public final ObservableString getMaskedPhoneField() {
        return maskedPhoneField;
    }

    public final ObservableString getTimerText() {
        return timerText;
    }

    public final ObservableInt getTimerSeconds() {
        return timerSeconds;
    }

    /** The typed number, with the country code that the picker adds. */
    public final void onPhoneEntered(CharSequence text) {
        // Once the view is bound, the picker's full number replaces the text argument entirely;
        // the raw text is used only while binding is null.
        presenter.setMaskedPhone(binding != null ? binding.phoneInput.picker.getFullNumberWithPlus() : text.toString());
    }

    /** Sends the SMS code to the typed number. */
    public final void onLoginClick() {
        presenter.onSendClick();
    }

    public final void onCodeChanged(CharSequence code) {
        // Null counts as empty, and surrounding spaces are trimmed before the presenter sees the
        // code. Example: "  " becomes "", so codeValid turns false.
        String value = code != null ? code.toString().trim() : "";
        presenter.setCode(value);
        codeValid.set(!value.isEmpty());
    }

    public final void setMode(AuthMode step) {
        mode.set(step);
    }

    public final void showMaskedPhone(String phone) {
        maskedPhoneField.set(phone);
    }

    /** The seconds left before a new code may be sent, shown as m:ss. */
    public final void showTimer(long seconds) {
        // Example: 125 seconds stores 125 and shows "2:05"; Locale.US keeps the digits ASCII.
        timerSeconds.set((int) seconds);
        timerText.set(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    /** After the code was accepted: the countdown ends. */
    public final void notifyResend() {
        // Resets the countdown to 0 and the text to "0:00".
        showTimer(0L);
    }

    /** Mails the number to the project's feedback address, for a user who gets no SMS. */
    public final void sendCodeByEmail(String phone) {
        biz.i20.alridor.util.AppUtils.INSTANCE.sendEmail(requireActivity(),
                SettingsManager.Companion.getInstance().getFeedbackEmail(), phone);
    }

    public final void handleError(Throwable error) {
        // Error display goes to the shared ViewPresenter handler with this fragment as target.
        ViewPresenter.companion.handleError(error, this);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The bundle may carry the "email" string read in onViewCreated.
         */
        public final PhoneAuthFragment newInstance(Bundle bundle) {
            PhoneAuthFragment fragment = new PhoneAuthFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
