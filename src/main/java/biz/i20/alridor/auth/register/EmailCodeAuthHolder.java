/*
 * Holds the views of a two-step sign-in panel, an email step and a code step, plus hint and
 * contact texts. Factory inflates the layout and builds the holder by finding each child view by
 * id, handing the two steps to their own factories. showEmailStep and showCodeStep make one step
 * visible and the other not, so after either call exactly one step is on screen. Progress is shown
 * and hidden over the holder's root.
 */
package biz.i20.alridor.auth.register;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import app.ui.base.ViewBinder;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.auth.agreement.AgreementTexts;
import biz.i20.alridor.auth.email.register.HintTextBinder;
import biz.i20.alridor.util.ViewHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmailCodeAuthHolder extends AlertViewHolder {

    private final EmailStepHolder emailStep;
    private final CodeAuthView codeStep;

    private final TextView textOnTop;
    private final TextView textOnBottom;
    private final TextView contactAdmin;

    public EmailCodeAuthHolder(
            View root, EmailStepHolder emailStep,
            CodeAuthView codeStep,
            TextView textOnTop,
            TextView textOnBottom,
            TextView contactAdmin
    ) {
        super(root);
        this.emailStep = emailStep;
        this.codeStep = codeStep;
        this.textOnTop = textOnTop;
        this.textOnBottom = textOnBottom;
        this.contactAdmin = contactAdmin;
    }

    public static final Factory FACTORY = new Factory(null);

    public final CodeAuthView getCodeStep() {
        return this.codeStep;
    }

    public final EmailStepHolder getEmailStep() {
        return this.emailStep;
    }

    /**
     * The movement method is set so the links in the built feedback text respond to taps; the
     * given email is passed into that text.
     */
    public final void showContactAdmin(Activity act, String email) {
        this.contactAdmin.setMovementMethod(LinkMovementMethod.getInstance());
        // mask 4: the third argument takes its default value
        CharSequence text = AgreementTexts.buildFeedbackText$default(AgreementTexts.INSTANCE, act, email, null, 4, null);
        this.contactAdmin.setText(text);
    }

    /**
     * The binder writes its texts into the top and bottom views owned by this holder.
     */
    public final void applyTopAndBottomText(HintTextBinder authTopAndBottomText) {
        authTopAndBottomText.applyTexts(this.textOnTop, this.textOnBottom);
    }

    public final void showCodeStep() {
        ViewExtensionsKt.setVisibleOrGone(this.emailStep.getRoot(), false);
        ViewExtensionsKt.setVisibleOrGone(this.codeStep.getRoot(), true);
    }

    public final void showEmailStep() {
        ViewExtensionsKt.setVisibleOrGone(this.emailStep.getRoot(), true);
        ViewExtensionsKt.setVisibleOrGone(this.codeStep.getRoot(), false);
    }

    public final void showProgress() {
        ViewHelper.instance.showProgressBar(getRoot());
    }

    public final void hideProgress() {
        ViewHelper.instance.hideProgressBarIn(getRoot());
    }

    public static final class Factory extends ViewBinder<EmailCodeAuthHolder> {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            // With attachToRoot false the parent only supplies layout parameters; adding the view
            // to it is left to the caller.
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_email_code_auth, parent, false);
        }

        @Override
        public EmailCodeAuthHolder holderFromView(View v) {
            // findViewById returns null for an id absent from view_email_code_auth, so every id
            // used here must exist in that layout.
            EmailStepHolder emailHolder = EmailStepHolder.FACTORY.holderFromView(v.findViewById(ViewIds.email_step));
            CodeAuthView codeStep = CodeAuthView.factory.holderFromView(v.findViewById(ViewIds.code_step));
            TextView textOnTop = (TextView)v.findViewById(ViewIds.text_on_top);
            TextView textOnBottom = (TextView)v.findViewById(ViewIds.text_on_bottom);
            TextView contactAdmin = (TextView)v.findViewById(ViewIds.contact_admin);
            // The inflated view itself becomes the holder's root, the view on which progress is
            // shown and hidden.
            return new EmailCodeAuthHolder(v, emailHolder, codeStep, textOnTop, textOnBottom, contactAdmin);
        }
    }
}
