/*
 * A fragment that shows a password login form built with data binding, and holds a presenter that
 * is given this fragment. onCreateView inflates the layout and sets the fragment as the form
 * variable. onViewCreated then attaches hint text to the bound root, so it depends on onCreateView
 * having set binding first. The host can install a no-argument callback, which invokeCallback
 * runs.
 */
package biz.i20.alridor.auth.password.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.FormBinding;
import biz.i20.alridor.auth.email.register.HintTextBinder;
import biz.i20.alridor.util.ViewColors;
import biz.i20.fire_android.base.BaseFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginFragment extends BaseFragment {
    private HashMap viewCache5;
    /**
     * Created once per fragment instance, during field initialization, with a reference to this
     * fragment.
     */
    private final PasswordLoginPresenter registrationDialog = new PasswordLoginPresenter(this);
    /**
     * Starts as the shared do-nothing action, so invokeCallback has something to run before any
     * listener is set.
     */
    private Function0<Unit> callback = EmptyAction.instance;
    private FormBinding binding;

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {}
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bundle is attached as arguments before the fragment is returned, so the system can
         * recreate it with the same bundle.
         */
        public final LoginFragment newInstance(Bundle bundle) {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The cache is null until something creates it, so it is cleared only if it exists.
        HashMap hashMap = this.viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reads binding, which onCreateView assigned; onViewCreated is called after onCreateView
        // returns its view.
        HintTextBinder.Companion.from(this).bindViews(binding.getRoot());
    }

    public final PasswordLoginPresenter getRegistrationDialog() {
        return registrationDialog;
    }

    public final void resetState() {}

    public final void setCallback(Function0<Unit> listener) {
        callback = listener;
    }

    public void invokeCallback() {
        callback.invoke();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.component_auth_ng_spbilf, group, false);
        binding = (FormBinding) inflated;
        // Exposes this fragment to the inflated layout as its form variable.
        binding.setForm(this);
        Button button = binding.submitButton;
        // Replaces the submit button's background tint with the shared default tint.
        button.setBackgroundTintList(ViewColors.getDefaultTint());
        return binding.getRoot();
    }
}
