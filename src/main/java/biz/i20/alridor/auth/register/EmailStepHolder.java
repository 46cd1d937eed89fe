/*
 * View holder for the email step: an email field, a send button and an agreements block. The
 * constructor wires the button click and each text change to replaceable callbacks. These default
 * to no-op functions, so events arriving before setOnSendClick or setOnTextChanged are ignored.
 * showError maps a validation code to a field error message, and clearError removes it.
 */
package biz.i20.alridor.auth.register;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.auth.agreement.model.AgreementsViewHolder;
import biz.i20.alridor.util.ViewColors;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailStepHolder extends BaseViewHolder {
    public static final Factory FACTORY = new Factory(null);
    private final TextInputEditText emailInput;
    private final MaterialButton sendButton;
    private final AgreementsViewHolder agreements;

    private Function0<Unit> onSendClick;

    private Function1<? super CharSequence, Unit> onTextChanged;

    public EmailStepHolder(View root, TextInputEditText emailInput, MaterialButton sendBtn,
                           AgreementsViewHolder agreements) {
        super(root);
        this.emailInput = emailInput;
        this.sendButton = sendBtn;
        this.agreements = agreements;
        // With these defaults, the listeners registered below can always call invoke, even if no
        // callback is ever set.
        this.onSendClick = NoOpAction.INSTANCE;
        this.onTextChanged = NoOpCharSequenceListener.INSTANCE;

        this.sendButton.setBackgroundTintList(ViewColors.getDefaultTint());
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the callback through the getter at click time, so a later setOnSendClick
                // takes effect without re-registering the listener.
                EmailStepHolder.this.getOnSendClick().invoke();
            }
        });
        this.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on each edit with the full current text; the other two watcher hooks are
                // left empty.
                EmailStepHolder.this.getOnTextChanged().invoke(s);
            }
        });
    }

    public final AgreementsViewHolder getAgreements() {
        return this.agreements;
    }


    public final Function0<Unit> getOnSendClick() {
        return this.onSendClick;
    }

    public final void setOnSendClick(Function0<Unit> onSendClick) {
        this.onSendClick = onSendClick;
    }

    /**
     * Code 1 sets the required-field message and code 2 the invalid-email message, both on the
     * email input. Any other code returns without touching the field or clearing an earlier error.
     */
    public final void showError(ValidationException err) {
        EditText input;
        int messageRes;
        switch (err.getCode()) {
            case 1:
                input = this.emailInput;
                messageRes = StringIds.field_is_required;
                break;
            case 2:
                input = this.emailInput;
                messageRes = StringIds.component_contest_registration_error_invalid_email;
                break;
            default:
                return;
        }

        input.setError(this.getString(messageRes));
    }

    public final void clearError() {
        // A null error removes both the message and the error icon from the field.
        this.emailInput.setError((CharSequence) null);
    }

    public final Function1<CharSequence, Unit> getOnTextChanged() {
        // The stored function accepts CharSequence or a supertype, so exposing it as a
        // CharSequence function matches every call made on it.
        return (Function1<CharSequence, Unit>) this.onTextChanged;
    }

    public final void setOnTextChanged(Function1<? super CharSequence, Unit> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    public static final class Factory extends ViewBinder<EmailStepHolder> {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_email_code_auth_email, parent, false);
        }

        @Override
        public EmailStepHolder holderFromView(View v) {
            // findViewById returns null for ids missing from view_email_code_auth_email, and the
            // constructor calls setters on these views directly.
            TextInputEditText email = (TextInputEditText)v.findViewById(ViewIds.email);
            MaterialButton sendCode = (MaterialButton)v.findViewById(ViewIds.send_code);
            View agreementsView = v.findViewById(ViewIds.agreements);
            // The agreements block is found as a child view and wrapped by its companion's
            // holderFromView.
            AgreementsViewHolder agreements = AgreementsViewHolder.Companion.holderFromView(agreementsView);
            return new EmailStepHolder(v, email, sendCode, agreements);
        }
    }
}
