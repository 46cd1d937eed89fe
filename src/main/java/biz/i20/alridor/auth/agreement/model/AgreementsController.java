/*
 * Keeps the consent state for the agreements block and connects it to AgreementsViewHolder.
 * Toggling a checkbox updates the matching ConsentItem and refreshes the tints. isValid pushes the
 * missing consent ids into the view so it can show an error and highlight the boxes.
 */
package biz.i20.alridor.auth.agreement.model;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.alert.AlertItemAdapter;

import app.ui.text.ViewExtensionsKt;

import kotlin.Unit;

public final class AgreementsController extends AlertItemAdapter<AgreementsViewHolder> {

    /**
     * Built once per controller, so the required flags reflect settings at that moment.
     */
    private final ConsentState state = ConsentState.Companion.create();

    public AgreementsController() {
        super(AgreementsViewHolder.Companion);
    }

    private final void updateAgreement(boolean checked) {
        this.state.getAgreement().setChecked(checked);
        requireView().refreshTints();
    }

    private final void updatePolicy(boolean checked) {
        this.state.getPolicy().setChecked(checked);
        requireView().refreshTints();
    }

    @Override
    public void onViewSet(AgreementsViewHolder v) {
        super.onViewSet(v);
        v.setAgreementListener(it -> {
            updateAgreement(it);
            return Unit.INSTANCE;
        });
        v.setPolicyListener(it -> {
            updatePolicy(it);
            return Unit.INSTANCE;
        });
    }

    @Override
    public AgreementsViewHolder createHolder(Context ctx, ViewGroup parent) {
        AgreementsViewHolder holder = super.createHolder(ctx, parent);
        // A consent that is not required has its checkbox hidden. Each box starts from the stored
        // checked value, so a newly created holder shows the earlier choices.
        ViewExtensionsKt.setVisibleOrGone(holder.getAgreementCheckBox(), this.state.getAgreement().getRequired());
        holder.getAgreementCheckBox().setChecked(this.state.getAgreement().getChecked());
        ViewExtensionsKt.setVisibleOrGone(holder.getPolicyCheckBox(), this.state.getPolicy().getRequired());
        holder.getPolicyCheckBox().setChecked(this.state.getPolicy().getChecked());
        return holder;
    }

    public final boolean isValid() {
        // Binding null clears earlier highlights, and the method returns true only when every
        // required consent is checked.
        ConsentIds missingIds = this.state.getMissingIds();
        requireView().bind(missingIds);
        return missingIds == null;
    }
}
