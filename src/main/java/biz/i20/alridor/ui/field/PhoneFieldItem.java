/*
 * Shows a phone number field with a country code picker inside a labelled layout built by the
 * shared label helper. createView must run before renderModel, because it stores the view holder
 * that rendering reads for both the label and the picker.
 */
package biz.i20.alridor.ui.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.form.presenter.FieldLabels;
import biz.i20.alridor.form.presenter.FieldViewHolder;

import com.hbb20.CountryCodePicker;

public final class PhoneFieldItem extends ModelItem {

    /**
     * Holds the label layout built in createView; it stays null until then, so rendering earlier
     * would fail.
     */
    protected FieldViewHolder<View> vh;

    public PhoneFieldItem(@NonNull MutableFieldValue model) {
        super(model);
    }

    @Override
    public View createView(@NonNull Context ctx, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        this.vh = FieldLabels.instance.createLabelLayout(ctx, () -> {
            return inflater.inflate(LayoutIds.editable_field_phone, parent, false);
        });

        CountryCodePicker ccp = vh.getView().findViewById(ViewIds.ccp);
        EditText phone = vh.getView().findViewById(ViewIds.phone);

        // Links the country picker to the phone number input
        ccp.registerCarrierNumberEditText(phone);

        // The wrapping table, not the inner phone view, is what the caller places in the parent.
        return vh.getTable();
    }

    @Override
    public void renderModel(@NonNull MutableFieldValue model) {
        vh.getLabel().setText(FieldLabels.instance.buildRequiredLabel(model));
        final Object rawValue = model.getValue();
        // A null or non-string value becomes an empty string, so the picker always receives a
        // string to parse.
        final String value = rawValue instanceof String ? (String) rawValue : "";

        CountryCodePicker ccp = vh.getView().findViewById(ViewIds.ccp);
        ccp.setFullNumber(value);
    }
}
