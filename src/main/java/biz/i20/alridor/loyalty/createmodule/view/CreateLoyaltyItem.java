/*
 * Binds one editable loyalty entry: an input field, its error text and an end icon that switches
 * between delete and restore. A full bind sets all three from the model. When the first payload is
 * a Bundle from createPayload, bindView updates only the fields whose keys it holds. The row's
 * identifier comes from the unique code, and equality compares only the models.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyFormData;
import biz.i20.alridor.adapter.ListItem;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Container of a form field.
 * Implements text setting, first-time view draw, state change (marking for delete)
 * */

public final class CreateLoyaltyItem extends ListItem<LoyaltyFormData, VinShassiViewHolder> {
    /**
     * Set from the hash of the unique code in the constructor, so the same code keeps the same
     * identifier across the controller's rebuilds.
     */
    private long identifier;
    /**
     * Layout id, also returned as the view type, so all these rows share one type.
     */
    private final int layoutRes;
    /**
     * A marked row shows the restore icon and disables input. An unmarked row shows the close icon
     * and enables input. Both branches run the same steps with different values.
     */
    private final void setDeleteState(VinShassiViewHolder holder, boolean toDelete) {
        int iconRes;
        ImageView endIcon;
        if (toDelete) {
            iconRes = DrawableIds.ic_restore_24dp;
            endIcon = holder.getEndIcon();
            endIcon.setImageResource(iconRes);
            holder.getInputLayout().setEnabled(toDelete ^ true);
            holder.getInputText().setEnabled(toDelete ^ true);
        } else {
            iconRes = DrawableIds.ic_close_white_24dp;
            endIcon = holder.getEndIcon();
            endIcon.setImageResource(iconRes);
            holder.getInputLayout().setEnabled(toDelete ^ true);
            holder.getInputText().setEnabled(toDelete ^ true);
        }
    }
    private final void setErrorText(VinShassiViewHolder holder, String error) {
        holder.getInputLayout().setError((CharSequence)error);
    }
    /**
     * Puts the cursor after the text so that typing continues at the end after a rebind.
     */
    private final void setInputText(VinShassiViewHolder holder, String text) {
        holder.getInputText().setText((CharSequence)text);
        ViewExtensionsKt.placeCursorToEnd(holder.getInputText());
    }
    @Override
    public boolean equals(Object other) {
        // Compares the models only, so rows with equal form data are equal whatever their
        // identifiers. Any object that is not a CreateLoyaltyItem is unequal, because the model is
        // never null once the constructor has run.
        CreateLoyaltyItem otherItem = other instanceof CreateLoyaltyItem ? (CreateLoyaltyItem)other : null;
        return Intrinsics.areEqual(otherItem != null ? otherItem.getModel() : null, getModel());
    }
    @Override
    public long getIdentifier() {
        return identifier;
    }
    @Override
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }
    @Override
    public int getType() {
        return layoutRes;
    }

    @Override
    public Bundle createPayload(ListItem<?, ?> other) {
        Bundle result = null;
        if (other instanceof CreateLoyaltyItem) {
            LoyaltyFormData newModel = ((CreateLoyaltyItem)other).getModel();
            LoyaltyFormData current = this.getModel();
            Bundle payload = new Bundle();
            // Only the text value is compared with a null-safe check. A change to a null value
            // still produces a text key.
            if (!Intrinsics.areEqual(newModel.getValue(), current.getValue())) {
                payload.putString("PAYLOAD_TEXT", newModel.getValue());
            }

            // The delete flag is put only when it changed. Null marks an unchanged flag.
            Boolean toDelete = newModel.isToDelete();
            if (toDelete.booleanValue() == current.isToDelete()) {
                toDelete = null;
            }

            if (toDelete != null) {
                payload.putBoolean("PAYLOAD_TO_DELETE", toDelete.booleanValue());
            }

            // A change to a null error still puts a key, so the old error text is cleared on a
            // partial bind.
            if (!Intrinsics.areEqual(newModel.getError(), current.getError())) {
                payload.putString("PAYLOAD_ERROR", newModel.getError());
            }

            if (!payload.isEmpty()) {
                result = payload;
            }
        }

        return result;
    }

    @Override
    public void bindView(VinShassiViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        // Only the first payload is read, and only if it is a Bundle. Anything else takes the
        // full-bind branch.
        Object firstPayload = CollectionsKt.firstOrNull(payloads);
        Bundle payload = firstPayload instanceof Bundle ? (Bundle)firstPayload : null;
        String error;
        // A full bind resets text, delete state and error from the model, which clears anything
        // left over in a recycled view.
        if (payload == null) {
            this.setInputText(holder, this.getModel().getValue());
            this.setDeleteState(holder, this.getModel().isToDelete());
            error = this.getModel().getError();
        } else {
            Bundle textPayload;
            if (payload.containsKey("PAYLOAD_TEXT")) {
                textPayload = payload;
            } else {
                textPayload = null;
            }

            if (textPayload != null) {
                this.setInputText(holder, textPayload.getString("PAYLOAD_TEXT"));
            }

            Bundle deletePayload;
            if (payload.containsKey("PAYLOAD_TO_DELETE")) {
                deletePayload = payload;
            } else {
                deletePayload = null;
            }

            if (deletePayload != null) {
                this.setDeleteState(holder, deletePayload.getBoolean("PAYLOAD_TO_DELETE"));
            }

            Bundle errorPayload;
            if (payload.containsKey("PAYLOAD_ERROR")) {
                errorPayload = payload;
            } else {
                errorPayload = null;
            }

            // No error change in this payload: keep the current error text
            if (errorPayload == null) {
                return;
            }
            error = errorPayload.getString("PAYLOAD_ERROR");
        }

        // Reached on a full bind or when the payload had an error key. A null error here clears
        // the field's error.
        this.setErrorText(holder, error);
    }

    @Override
    public VinShassiViewHolder createViewHolder(View v) {
        // The views are looked up once here and kept in the holder, so binding does no lookups.
        TextInputLayout inputLayout = (TextInputLayout)v.findViewById(ViewIds.input_layout);
        TextInputEditText inputText = (TextInputEditText)v.findViewById(ViewIds.input_text);
        ImageView endIcon = (ImageView)v.findViewById(ViewIds.end_icon);
        return new VinShassiViewHolder(v, inputLayout, inputText, endIcon);
    }

    public CreateLoyaltyItem(LoyaltyFormData model) {
        super(model);
        this.layoutRes = LayoutIds.item_vin_shassi_create;
        this.identifier = ((long)model.getUniqueCode().hashCode());
    }
}
