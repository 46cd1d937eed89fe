/*
 * Wraps the inflated code-entry layout. It holds the code input, the register and resend buttons
 * and the change-email text, and turns their clicks and text edits into four replaceable
 * callbacks. Each callback starts as a shared no-op. The listeners read the current callback
 * through its getter on every event, so a presenter can assign handlers after construction and
 * they take effect without re-registering listeners. The nested Factory inflates the layout and
 * finds each child by id. showError turns a ValidationException into error text on the input.
 */
package biz.i20.alridor.auth.register;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ViewColors;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CodeAuthView extends BaseViewHolder {


    /**
     * Its text feeds onCodeChanged, and showError and clearError set or remove the error shown on
     * it.
     */
    private final TextInputEditText codeInput;

    private final MaterialButton registerButton;

    private final MaterialButton resendButton;

    private final TextView changeEmailView;

    /**
     * Runs on each register-button click. It is never null, because the constructor installs a
     * no-op and the setter rejects null.
     */
    @NonNull
    private Function0<Unit> onRegister;

    /**
     * Runs on each resend-button click; the constructor starts it as a no-op.
     */
    @NonNull
    private Function0<Unit> onResend;

    /**
     * Runs on each click of the change-email text; the constructor starts it as a no-op.
     */
    @NonNull
    private Function0<Unit> onChangeEmail;

    /**
     * Receives the input's text on every edit. The wildcard type lets a handler that accepts any
     * supertype of CharSequence be assigned.
     */
    @NonNull
    private Function1<? super CharSequence, Unit> onCodeChanged;
    /**
     * Shared binder that inflates the layout and builds holders from it.
     */
    public static final Factory factory = new Factory((DefaultConstructorMarker) null);

    /**
     * Passing null removes any error currently shown on the code input.
     */
    public final void clearError() {
        this.codeInput.setError((CharSequence) null);
    }

    /**
     * Only code 3, which EmailVerifier.validateCode throws for a blank code, produces a message.
     * Any other code leaves the current error as it is.
     */
    public final void showError(@NonNull ValidationException err) {
        Intrinsics.checkNotNullParameter(err, "err");
        if(err.getCode() == 3) {
            this.codeInput.setError(this.getString(StringIds.field_is_required));
        }

    }

    @NonNull
    public final Function0<Unit> getOnRegister() {
        return this.onRegister;
    }

    public final void setOnRegister(@NonNull Function0<Unit> onRegister) {
        Intrinsics.checkNotNullParameter(onRegister, "<set-?>");
        this.onRegister = onRegister;
    }

    @NonNull
    public final Function0<Unit> getOnResend() {
        return this.onResend;
    }

    public final void setOnResend(@NonNull Function0<Unit> onResend) {
        Intrinsics.checkNotNullParameter(onResend, "<set-?>");
        this.onResend = onResend;
    }

    @NonNull
    public final Function0<Unit> getOnChangeEmail() {
        return this.onChangeEmail;
    }

    public final void setOnChangeEmail(@NonNull Function0<Unit> onChangeEmail) {
        Intrinsics.checkNotNullParameter(onChangeEmail, "<set-?>");
        this.onChangeEmail = onChangeEmail;
    }

    @NonNull
    public final Function1<CharSequence, Unit> getOnCodeChanged() {
        return (Function1<CharSequence, Unit>) this.onCodeChanged;
    }

    public final void setOnCodeChanged(@NonNull Function1<? super CharSequence, Unit> onCodeChanged) {
        Intrinsics.checkNotNullParameter(onCodeChanged, "<set-?>");
        this.onCodeChanged = onCodeChanged;
    }

    /**
     * title is null-checked but not stored; only the input, the two buttons and the change-email
     * view are kept.
     */
    public CodeAuthView(@NonNull View root,
                        @NonNull TextView title,
                        @NonNull TextInputEditText codeInput,
                        @NonNull MaterialButton registerBtn,
                        @NonNull MaterialButton resendBtn,
                        @NonNull TextView changeEmail) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(codeInput, "codeInput");
        Intrinsics.checkNotNullParameter(registerBtn, "registerBtn");
        Intrinsics.checkNotNullParameter(resendBtn, "resendBtn");
        Intrinsics.checkNotNullParameter(changeEmail, "changeEmail");

        this.codeInput = codeInput;
        registerButton = registerBtn;
        resendButton = resendBtn;

        changeEmailView = changeEmail;

        // Starting with no-ops means events that arrive before a presenter assigns handlers do
        // nothing, with no null checks needed.
        this.onRegister = (Function0)NoopRegisterAction.INSTANCE;

        this.onResend = (Function0)NoopResendAction.INSTANCE;

        this.onChangeEmail = (Function0)NoopChangeEmailAction.INSTANCE;

        this.onCodeChanged = (Function1<? super CharSequence, Unit>)NoopTextAction.INSTANCE;



        // Both buttons get the same default tint from ViewColors.
        this.registerButton.setBackgroundTintList(ViewColors.getDefaultTint());
        this.resendButton.setBackgroundTintList(ViewColors.getDefaultTint());
        this.codeInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(@Nullable Editable s) {
            }

            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // s is the whole current text, not just the changed range. Pasting "1234" into an
                // empty field arrives as one call with "1234".
                getOnCodeChanged().invoke(s);
            }
        });
        // The handler is looked up on each click, so reassigning onRegister later changes what
        // this listener runs.
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                getOnRegister().invoke();
            }
        });
        this.resendButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                getOnResend().invoke();
            }
        });
        this.changeEmailView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CodeAuthView.this.getOnChangeEmail().invoke();
            }
        });
    }


    /**
     * inflateView creates the layout; holderFromView then builds a holder from any view that
     * contains the expected ids.
     */
    public static final class Factory extends ViewBinder<CodeAuthView> {
        @NonNull
        @Override
        public CodeAuthView holderFromView(@NonNull View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            // Each lookup must find a view of the cast type. A missing id makes the null check
            // below throw, and a wrong type throws ClassCastException.
            TextView title = (TextView)v.findViewById(ViewIds.title);
            Intrinsics.checkNotNullExpressionValue(title, "v.title");
            TextInputEditText codeInput = (TextInputEditText)v.findViewById(ViewIds.code);
            Intrinsics.checkNotNullExpressionValue(codeInput, "v.code");
            // The register button is bound from the btn_login id.
            MaterialButton registerButton = (MaterialButton)v.findViewById(ViewIds.btn_login);
            Intrinsics.checkNotNullExpressionValue(registerButton, "v.btn_login");
            MaterialButton resendButton = (MaterialButton)v.findViewById(ViewIds.resend);
            Intrinsics.checkNotNullExpressionValue(resendButton, "v.resend");
            TextView changeEmailView = (TextView)v.findViewById(ViewIds.change_email);
            Intrinsics.checkNotNullExpressionValue(changeEmailView, "v.change_email");
            return new CodeAuthView(v, title, codeInput, registerButton, resendButton, changeEmailView );
        }

        @NonNull
        @Override
        public View inflateView(@NonNull Context ctx, @Nullable ViewGroup parent) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            // attachToRoot is false, so parent only supplies layout params and the caller decides
            // where the returned view is added.
            View view = LayoutInflater.from(ctx).inflate(LayoutIds.view_email_code_auth_code, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(ctx)\u2026auth_code, parent, false)");
            return view;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; this delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
