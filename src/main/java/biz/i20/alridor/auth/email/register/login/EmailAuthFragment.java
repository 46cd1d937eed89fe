/*
 * Shows the email sign-in form, configured by an InputStrategy built lazily from the fragment
 * arguments, and forwards user actions to a SignInPresenter. The lifecycle fixes the order:
 * onCreate builds strategy, interactor and presenter, onCreateView inflates the binding and makes
 * the fragment its model, and onViewCreated then sets up the fields from the strategy. Binding and
 * presenter therefore throw if read before those callbacks. Registration opens a
 * RegistrationDialog whose result is written back into the fields and, when no verification is
 * needed, handed to the presenter.
 */
package biz.i20.alridor.auth.email.register.login;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.ViewPresenter;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ComponentAuthEmailBinding;
import biz.i20.alridor.auth.agreement.AgreementTexts;
import biz.i20.alridor.auth.agreement.model.AgreementsController;
import biz.i20.alridor.auth.email.register.HintTextBinder;
import biz.i20.alridor.auth.strategy.EmailPasswordStrategy;
import biz.i20.alridor.auth.strategy.InputStrategy;
import biz.i20.alridor.auth.register.dialog.RegistrationDialog;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.ViewColors;
import biz.i20.fire_android.base.BaseFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Email auth fragment
 */
public final class EmailAuthFragment extends BaseFragment implements EmailAuthView {
    /**
     * Built on the first getStrategy call and cached; if that call came before arguments were set,
     * the strategy would be built from an empty Bundle and kept.
     */
    private final Lazy<InputStrategy> strategyLazy;
    /**
     * Assigned in onCreate; each read here checks for null and throws an uninitialized-property
     * exception instead of passing null on.
     */
    public SignInPresenter presenter;
    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    private ComponentAuthEmailBinding binding;
    /**
     * Invoked by close; it starts as EmptyAction, so close before any listener is set does
     * nothing.
     */
    private Function0<Unit> onCloseListener;
    /**
     * Bound to the agreements view in onViewCreated; its isValid result decides whether
     * refreshIfVisible authenticates.
     */
    private final AgreementsController visibilityTracker = new AgreementsController();
    private HashMap viewCache;

    /**
     * Static entry so the local function-reference class can reach the private onRegisterSuccess.
     */
    public static final void handleRegisterResult(EmailAuthFragment fragment, RegistrationDialog.RegistrationRequest result) {
        fragment.onRegisterSuccess(result);
    }

    /**
     * Fills email and password from the dialog result, then signs in only when the settings say
     * new accounts need no verification and the result is a RegistrationResult; any other case
     * only prefills the form. Throws if called before the view was created.
     */
    private final void onRegisterSuccess(RegistrationDialog.RegistrationRequest result) {
        ComponentAuthEmailBinding binding = this.binding;
        if (binding != null) {
            TextInputEditText emailInput = binding.email;
            emailInput.setText(result.getEmail());
            binding.password.setText(result.getPassword());
            boolean verificationNeeded = SettingsManager.Companion.getInstance().isVerificationIsRequiredForNewAccount();
            // Accounts that need no verification are signed in right after registration
            if (!verificationNeeded && result instanceof RegistrationDialog.RegistrationRequest.RegistrationResult) {
                SignInPresenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onRegistered(result);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first, then cached views are dropped so none outlive this view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache may be null; clearing is skipped then.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ComponentAuthEmailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView contactAdmin = binding.contactAdmin;
        Intrinsics.checkNotNullExpressionValue(contactAdmin, "binding.contactAdmin");
        // LinkMovementMethod makes links inside the contact text react to taps.
        contactAdmin.setMovementMethod(LinkMovementMethod.getInstance());

        TextView contactAdminView = binding.contactAdmin;
        Intrinsics.checkNotNullExpressionValue(contactAdminView, "binding.contactAdmin");
        AgreementTexts agreementTexts = AgreementTexts.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Bundle arguments = getArguments();
        // With no arguments or no "email" key, null is passed as the email for the feedback text.
        String string = arguments != null ? arguments.getString("email") : null;
        // The Kotlin default-argument helper with mask 4 gives the third parameter its default
        // value; the null only fills its slot.
        contactAdminView.setText(AgreementTexts.buildFeedbackText$default(agreementTexts, activity, string, null, 4, null));

        MaterialButton materialButton = binding.loginBtn;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.loginBtn");
        ColorStateList tint = ViewColors.getDefaultTint();
        materialButton.setBackgroundTintList(tint);

        ViewDataBinding layoutRegister = binding.layoutRegister;
        Intrinsics.checkNotNullExpressionValue(layoutRegister, "binding.layoutRegister");
        View layoutRegisterRoot = layoutRegister.getRoot();
        Intrinsics.checkNotNullExpressionValue(layoutRegisterRoot, "binding.layoutRegister.root");
        InputStrategy strategy = this.getStrategy();

        // Only an EmailPasswordStrategy can ask for a password; any other strategy leaves z false,
        // which hides the register section.
        EmailPasswordStrategy emailPasswordStrategy = !(strategy instanceof EmailPasswordStrategy) ? null : (EmailPasswordStrategy) strategy;

        boolean z = false;
        if (emailPasswordStrategy != null) {
            z = emailPasswordStrategy.isPasswordRequired();
        }
        ViewExtensionsKt.setVisibleOrGone(layoutRegisterRoot, z);

        TextInputLayout passwordLayout = binding.passwordLayout;
        Intrinsics.checkNotNullExpressionValue(passwordLayout, "binding.passwordLayout");
        boolean isEnabled = this.getStrategy().isEnabled();

        // Visibility of the password field follows the strategy's isEnabled result.
        ViewExtensionsKt.setVisibleOrGone(passwordLayout, isEnabled);
        InputStrategy strategy2 = this.getStrategy();

        TextInputEditText emailInput = binding.email;
        Intrinsics.checkNotNullExpressionValue(emailInput, "binding.email");
        TextInputLayout emailLayout = binding.emailLayout;
        Intrinsics.checkNotNullExpressionValue(emailLayout, "binding.emailLayout");
        // The strategy decides the hint shown on the email field and its layout.
        strategy2.bindHint(emailInput, emailLayout);
        // Empty credentials set both fields to null text, which a TextView shows as empty.
        this.showCredentials(LoginCredentials.Companion.empty());

        HintTextBinder hintTextBinder = HintTextBinder.Companion.create(this);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        hintTextBinder.bindViews(root);

        SignInPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Runs on every view creation, after the fields and hints are set up.
        presenter.goToRegister();

        ViewPresenter agreementsPresenter = this.visibilityTracker;
        View agreements = binding.agreements;
        Intrinsics.checkNotNullExpressionValue(agreements, "binding.agreements");
        agreementsPresenter.bindView(agreements);
    }

    public final InputStrategy getStrategy() {
        return this.strategyLazy.getValue();
    }

    public final SignInPresenter getPresenter() {
        SignInPresenter value = this.presenter;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final void startRegistration() {
        InputStrategy strategy = this.getStrategy();
        // Strategies other than EmailPasswordStrategy always count as requiring login; the dialog
        // receives the negated flag.
        boolean loginRequired = !(strategy instanceof EmailPasswordStrategy) ? true : ((EmailPasswordStrategy) strategy).isLoginRequired();
        RegistrationDialog.Companion companion = RegistrationDialog.companion;
        FragmentActivity activity = this.getActivity();
        // getActivity returns null while the fragment is detached; checkNotNull throws in that
        // case.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");

        // Function reference to onRegisterSuccess
        final class RegisterSuccessRef extends FunctionReferenceImpl implements Function1 {
            RegisterSuccessRef(EmailAuthFragment fragment) {
                super(1, fragment, EmailAuthFragment.class, "onRegisterSuccess",
                        "onRegisterSuccess(Lbiz/i20/alridor/ng/engine/component/auth/registration/RegistrationDialog$RegisterResult;)V",
                        0);
            }

            @Override
            public Object invoke(Object result) {
                invoke((RegistrationDialog.RegistrationRequest) result);
                return Unit.INSTANCE;
            }

            /**
             * Routes the dialog result through the static helper into onRegisterSuccess.
             */
            public final void invoke(RegistrationDialog.RegistrationRequest request) {
                Intrinsics.checkNotNullParameter(request, "request");
                EmailAuthFragment.handleRegisterResult((EmailAuthFragment) receiver, request);
            }
        }

        // Results are observed on the main thread because onRegisterSuccess writes to views;
        // errors are passed to ErrorLogger, which logs them with Timber.
        Disposable disposable = companion.show(activity, this, !loginRequired).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(new RegisterSuccessRef(this)), (Consumer) (ErrorLogger.INSTANCE != null ? new FunctionConsumer(ErrorLogger.INSTANCE) : ErrorLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(disposable, "RegistrationDialog.regis…gisterSuccess, Timber::e)");
        // The subscription is handed to connect rather than dropped.
        this.connect(disposable);
    }

    public final void setOnCloseListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Replaces the EmptyAction default; only the latest listener is kept.
        onCloseListener = listener;
    }

    public final void refreshIfVisible() {
        // Authenticates only when the agreements controller reports valid; otherwise the call does
        // nothing.
        boolean boo = visibilityTracker.isValid();
        if (boo) {
            SignInPresenter presenter = this.presenter;
            if (presenter != null) {
                presenter.authenticate();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    @Override
    public void showCredentials(LoginCredentials vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        ComponentAuthEmailBinding binding = this.binding;
        if (binding != null) {
            TextInputEditText emailInput = binding.email;
            String login = vm.getLogin();
            emailInput.setText(login);
            String password = vm.getPassword();
            binding.password.setText(password);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void close() {
        onCloseListener.invoke();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the strategy here triggers the lazy build, so arguments must be set before
        // onCreate, as EmailAuthFragmentFactory does.
        InputStrategy strategy = this.getStrategy();
        EmailAuthInteractor interactor = new EmailAuthInteractor(strategy);
        // Interactor and presenter share the strategy instance the fragment holds.
        SignInPresenter presenter = new SignInPresenter(this, interactor);
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment's container adds the returned root itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.component_auth_email, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(…_email, container, false)");
        this.binding = (ComponentAuthEmailBinding) viewDataBinding;
        ComponentAuthEmailBinding myBinding = this.binding;
        if (myBinding != null) {
            // The fragment itself is the layout model, so binding expressions can reach its public
            // members.
            myBinding.setModel(this);
            ViewDataBinding binding = this.binding;
            if (binding != null) {
                return binding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public EmailAuthFragment() {
        // Builds the input strategy from the fragment arguments on first use
        final class StrategyInitializer extends Lambda<InputStrategy> implements Function0<InputStrategy> {
            StrategyInitializer() {
                super(0);
            }

            @Override
            public final InputStrategy invoke() {
                InputStrategy.Companion companion = InputStrategy.factory;
                Bundle arguments = EmailAuthFragment.this.getArguments();
                // Missing arguments fall back to an empty Bundle, so create always receives a
                // non-null Bundle.
                if (arguments == null) {
                    arguments = new Bundle();
                }

                Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: Bundle()");
                return companion.create(arguments);
            }
        }

        this.strategyLazy = LazyKt.lazy(new StrategyInitializer());
        this.onCloseListener = EmptyAction.INSTANCE;
    }

    public static final class EmailAuthFragmentFactory {
        /**
         * Arguments are set right after construction, so the lazy strategy sees them when onCreate
         * first reads it.
         */
        public final EmailAuthFragment create(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            EmailAuthFragment fragment = new EmailAuthFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private EmailAuthFragmentFactory() {
        }

        public EmailAuthFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final EmailAuthFragmentFactory Companion = new EmailAuthFragmentFactory(null);
}
