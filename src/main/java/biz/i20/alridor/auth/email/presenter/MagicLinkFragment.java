/*
 * Screen that asks for an email address and sends a login link. onCreate builds the presenter,
 * wired to a new AuthRepository, and the agreements controller. onCreateView inflates the
 * data-bound layout and hands the fragment to it as its item. onViewCreated fills the contact text
 * and binds the hints and agreements. submitIfAgreed forwards to the presenter only when the
 * agreements are valid, so the fields set in onCreate must exist before it is called.
 */
package biz.i20.alridor.auth.email.presenter;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentAuthMagicLinkBinding;
import biz.i20.alridor.auth.agreement.AgreementTexts;
import biz.i20.alridor.auth.agreement.model.AgreementsController;
import biz.i20.alridor.auth.email.register.HintTextBinder;
import biz.i20.alridor.util.ViewColors;
import biz.i20.fire_android.base.BaseFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MagicLinkFragment extends BaseFragment {
    private ComponentAuthMagicLinkBinding binding;
    public EmailLoginPresenter presenter;
    private AgreementsController agreementsModule;
    private Function0<Unit> onSubmit;

    public MagicLinkFragment() {
        NoOpAction defaultOnSubmit = NoOpAction.INSTANCE;
    }

    public final EmailLoginPresenter getPresenter() {
        return this.presenter;
    }

    public final void setOnSubmit(Function0<Unit> onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * Relies on onCreate having set agreementsModule and presenter; when the agreements are not
     * valid nothing happens, and no message is shown here.
     */
    public final void submitIfAgreed() {
        AgreementsController agreements = this.agreementsModule;

        if (agreements.isValid()) {
            EmailLoginPresenter presenter = this.presenter;
            presenter.submit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment instance gets its own repository, and the presenter receives this fragment
        // as its view.
        this.presenter = new EmailLoginPresenter(this, new AuthRepository());
        this.agreementsModule = new AgreementsController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.component_auth_magic_link, container, false);
        this.binding = (ComponentAuthMagicLinkBinding)inflated;
        ComponentAuthMagicLinkBinding binding = this.binding;
        // Exposes the fragment to the layout's binding expressions as its item variable.
        binding.setItem(this);
        binding = this.binding;
        Button loginBtn = binding.submitBtn;
        loginBtn.setBackgroundTintList(ViewColors.getDefaultTint());
        binding = this.binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentAuthMagicLinkBinding binding = this.binding;
        TextView contactAdmin = binding.contactAdmin;
        // LinkMovementMethod makes links inside the contact text respond to taps; without it the
        // link spans are shown but ignore touches.
        contactAdmin.setMovementMethod(LinkMovementMethod.getInstance());
        binding = this.binding;

        TextView contactAdminText = binding.contactAdmin;
        AgreementTexts texts = AgreementTexts.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        Bundle arguments = this.getArguments();
        // mask 4: the third argument takes its default value
        contactAdminText.setText(AgreementTexts.buildFeedbackText$default(texts, activity, arguments != null ? arguments.getString("email") : null, null, 4, null));
        binding = this.binding;

        // Forces pending binding updates to run now, so the views hold their bound values before
        // the hint binder and agreements controller touch them below.
        binding.executePendingBindings();

        HintTextBinder binder = HintTextBinder.Companion.from(this);
        binding = this.binding;

        View root = binding.getRoot();
        binder.bindViews(root);
        AgreementsController agreements = this.agreementsModule;

        binding = this.binding;


        agreements.bindView(binding.agreements);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none outlive the destroyed view hierarchy.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }

    }

    private HashMap cache;


    /**
     * Shared factory; newInstance attaches the bundle as arguments, and onViewCreated reads its
     * "email" key.
     */
    public static final MagicLinkFragment.Factory FACTORY = new MagicLinkFragment.Factory(null);


    public final static class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MagicLinkFragment newInstance(Bundle bundle) {
            MagicLinkFragment fragment = new MagicLinkFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
