/*
 * Holds the agreement and privacy-policy rows, each a checkbox beside a label that carries a
 * tappable link. Tapping a label flips its checkbox, and every checked change is forwarded to a
 * replaceable listener, which AgreementsController sets to update its state. bind stores the
 * missing consent ids, shows an error naming the first missing item, and repaints the tints.
 * tintFor marks in red only boxes that are both listed and still unchecked.
 */
package biz.i20.alridor.auth.agreement.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.auth.agreement.AgreementTexts;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ViewColors;

import app.ui.text.ViewExtensionsKt;
import app.ui.base.ViewBinder;

import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AgreementsViewHolder extends AlertViewHolder {

    public static final Companion Companion = new Companion();

    /**
     * Inflates the agreements layout and looks up the two checkboxes and two labels by id to build
     * the holder.
     */
    public static final class Companion extends ViewBinder<AgreementsViewHolder> {

        private Companion() {}

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_auth_agreements, parent, false);
        }

        @Override
        public AgreementsViewHolder holderFromView(View v) {
            MaterialCheckBox agreementCb = v.findViewById(ViewIds.agreement_cb);
            TextView agreementText = v.findViewById(ViewIds.agreement_text);
            MaterialCheckBox policyCb = v.findViewById(ViewIds.policy_cb);
            TextView policyText = v.findViewById(ViewIds.policy_text);
            return new AgreementsViewHolder(v, agreementCb, agreementText, policyCb, policyText);
        }
    }

    private final TextView agreementLabel;
    private final TextView policyLabel;
    private final MaterialCheckBox agreementCheckBox;
    private final MaterialCheckBox policyCheckBox;
    /**
     * No-op defaults, so checked changes made before a listener is set are simply ignored.
     */
    private Function1<? super Boolean, Unit> agreementListener = it -> Unit.INSTANCE;
    private Function1<? super Boolean, Unit> policyListener = it -> Unit.INSTANCE;
    /**
     * Last ids passed to bind; null means nothing is flagged.
     */
    private ConsentIds missingIds;

    public AgreementsViewHolder(
            View root,
            MaterialCheckBox agreementCb,
            TextView agreementText,
            MaterialCheckBox policyCb,
            TextView policyText
    ) {
        super(root);
        this.agreementCheckBox = agreementCb;
        this.agreementLabel = agreementText;
        this.policyCheckBox = policyCb;
        this.policyLabel = policyText;

        // The agreement text is always built, but the row is hidden below when the resulting
        // string is blank.
        CharSequence agreementContent = AgreementTexts.INSTANCE.buildPolicyText(getContext());
        // LinkMovementMethod is needed for the ClickableColorSpan inside the label to receive
        // taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(agreementContent);
        agreementText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Flipping the box here also fires its checked-change listener, so a label
                        // tap reaches the controller the same way as a checkbox tap.
                        AgreementsViewHolder.this.getAgreementCheckBox().setChecked(!AgreementsViewHolder.this.getAgreementCheckBox().isChecked());
                    }
                });
        agreementCb.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton view, boolean it) {
                        AgreementsViewHolder.this.getAgreementListener().invoke(Boolean.valueOf(it));
                    }
                });
        // Label and checkbox are shown or hidden together. MaterialCheckBox is itself a TextView,
        // so both fit in one list.
        for (TextView view : CollectionsKt.listOf(agreementText, agreementCb)) {
            ViewExtensionsKt.setVisibleOrGone(view, !StringsKt.isBlank(agreementContent));
        }

        CharSequence policyContent = AgreementTexts.INSTANCE.buildPrivacyPolicyText(getContext());
        this.policyLabel.setMovementMethod(LinkMovementMethod.getInstance());
        this.policyLabel.setText(policyContent);
        this.policyLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        AgreementsViewHolder.this.getPolicyCheckBox().setChecked(!AgreementsViewHolder.this.getPolicyCheckBox().isChecked());
                    }
                });
        this.policyCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton view, boolean it) {
                        AgreementsViewHolder.this.getPolicyListener().invoke(Boolean.valueOf(it));
                    }
                });
        for (TextView view : CollectionsKt.listOf(this.policyLabel, this.policyCheckBox)) {
            // buildPrivacyPolicyText returns null when the policy is turned off in settings, so
            // the null check hides this row in that case.
            ViewExtensionsKt.setVisibleOrGone(view, !(policyContent == null || StringsKt.isBlank(policyContent)));
        }
        // Paints the initial tints; with no missing ids yet, both boxes get the default tint.
        refreshTints();
    }

    // Unchecked boxes whose id is reported as missing are tinted red.
    private final ColorStateList tintFor(MaterialCheckBox box, String id) {
        ConsentIds missingIds = this.missingIds;
        // Example: after bind with [agreement], an unchecked agreement box turns red. Once it is
        // checked, it returns to the default tint on the next refresh, even though missingIds
        // still lists it.
        boolean highlight = !box.isChecked() && missingIds != null && missingIds.getIds() != null
                && missingIds.getIds().contains(id);
        return highlight ? highlightTint() : ViewColors.getDefaultTint();
    }

    private final ColorStateList highlightTint() {
        return ThemeManager.Companion.getInstance()
                .createColorStateList(ContextCompat.getColor(getContext(), ColorIds.md_red_500));
    }

    public final MaterialCheckBox getAgreementCheckBox() {
        return this.agreementCheckBox;
    }

    public final MaterialCheckBox getPolicyCheckBox() {
        return this.policyCheckBox;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getAgreementListener() {
        return (Function1<Boolean, Unit>) this.agreementListener;
    }

    public final void setAgreementListener(Function1<? super Boolean, Unit> value) {
        this.agreementListener = value;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getPolicyListener() {
        return (Function1<Boolean, Unit>) this.policyListener;
    }

    public final void setPolicyListener(Function1<? super Boolean, Unit> value) {
        this.policyListener = value;
    }

    public final void refreshTints() {
        // The ids here must match those set in UserAgreementConsent and PolicyConsent, or no box
        // would ever be highlighted.
        this.policyCheckBox.setButtonTintList(tintFor(policyCheckBox, "policy"));
        this.agreementCheckBox.setButtonTintList(tintFor(agreementCheckBox, "agreement"));
    }

    public final void bind(ConsentIds missingIds) {
        this.missingIds = missingIds;
        // Only the first missing id decides the message. ConsentState lists agreement before
        // policy, so when both are missing the error names the agreement label text.
        if (missingIds != null && missingIds.getIds() != null) {
            String key = CollectionsKt.firstOrNull(missingIds.getIds());
            if (key != null) {
                CharSequence display;
                // A switch on the string's hash that confirms the match with equals. Any other id,
                // or a hash collision, leaves the label text empty in the message.
                switch (key.hashCode()) {
                    case -982670030:
                        if (key.equals("policy")) {
                            display = this.policyLabel.getText();
                            break;
                        }
                        display = "";
                        break;
                    case 975786506:
                        if (key.equals("agreement")) {
                            display = this.agreementLabel.getText();
                            break;
                        }
                        display = "";
                        break;
                    default:
                        display = "";
                        break;
                }
                // The chosen label text is formatted into the need-to-confirm string and shown as
                // the alert error.
                this.showError(
                        getFormattedString(StringIds.auth_need_to_confirm, new Object[] {
                                display
                        }));
            }
        }
        // Runs even when missingIds is null, which resets both tints to the default.
        refreshTints();
    }
}
