/*
 * Hosts the email-code entry screen. onCreate builds an EmailRegisterPresenter from the hosting
 * activity, the "email" argument and a HintTextBinder for this fragment, and the later lifecycle
 * callbacks forward to that presenter. onCreateView asks the presenter for its view, casts it to
 * EmailCodeAuthHolder and returns that holder's root. This means onCreate must run before any
 * other hook, since each hook throws while the presenter field is still null. Instances are built
 * through Companion.newInstance so that the argument bundle is attached before the fragment is
 * used.
 */
package biz.i20.alridor.auth.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.base.ViewPresenter;

import biz.i20.alridor.auth.email.register.HintTextBinder;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Фрагмент ввода кода из email
 *
 */
public final class CodeAuthFragment extends Fragment {

    /**
     * One shared companion holds the factory method; the null argument only selects its public
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Attaches the bundle as the fragment's arguments. onCreate later reads its "email"
         * string, so a bundle without that key leaves the presenter with a null email.
         */
        @NonNull
        public final CodeAuthFragment newInstance(@NonNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            CodeAuthFragment fragment = new CodeAuthFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this just delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Set in onCreate. onCreateView, onPause, onResume and onDestroy read it and throw
     * UninitializedPropertyAccessException with the message "module" while it is null.
     */
    private EmailRegisterPresenter presenterModule;
    /**
     * clearViewCache clears this map when it is non-null and does nothing when it is null.
     */
    private HashMap viewCache;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmailRegisterPresenter.Factory companion = EmailRegisterPresenter.Factory;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Bundle arguments = this.getArguments();
        // If there is no arguments bundle or no "email" key, null is passed as the email instead
        // of failing here.
        this.presenterModule = companion.create(activity, arguments != null ? arguments.getString("email") : null, HintTextBinder.Companion.from(this));
    }






    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewPresenter m = this.presenterModule;

        if(m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
        }

        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        // The cast requires the presenter's view to be an EmailCodeAuthHolder; any other holder
        // type fails with ClassCastException.
        return ((EmailCodeAuthHolder)m.getOrCreateView(ctx, container)).getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewPresenter m = this.presenterModule;
        if(m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
        }

        m.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPresenter m = this.presenterModule;
        if(m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
        }

        m.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewPresenter m = this.presenterModule;
        if(m == null) {
            Intrinsics.throwUninitializedPropertyAccessException("module");
        }

        m.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is dropped when the view is torn down; the presenter lives on until
        // onDestroy.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
