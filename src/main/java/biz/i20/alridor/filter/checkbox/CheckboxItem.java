/*
 * A FastAdapter row for one checkbox option: the option text beside a CheckBox that shows the
 * selection's checked flag. Its identifier comes from the option key, while equals compares the
 * wrapped selections. An item with the same key but a different text or check state therefore has
 * the same identifier yet is not equal. createPayload puts only the changed fields into a Bundle,
 * and bindView applies just those fields, doing a full bind when no Bundle payload arrives.
 */
package biz.i20.alridor.filter.checkbox;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CheckboxItem extends ListItem<FilterOptionSelection<FilterCheckboxOption>, CheckboxViewHolder> {
    private final int layoutId = LayoutIds.item_filter_viewmode_checkboxes_checkbox;
    private long itemId;

    public CheckboxItem(FilterOptionSelection<FilterCheckboxOption> model) {
        super(model);
        // The String hash of the key is widened to long. Two keys with the same hash get the same
        // identifier, and setIdentifier can still replace the value.
        itemId = model.getOption().getKey().hashCode();
    }

    private final void bindChecked(CheckboxViewHolder holder, boolean checked) {
        holder.getCheckBox().setChecked(checked);
    }

    private final void bindText(CheckboxViewHolder holder, String text) {
        holder.getTextView().setText(text);
    }

    // Holds only the values of the other item that differ from this one; null when nothing differs
    @Override
    public Bundle createPayload(ListItem<?, ?> other) {
        Bundle payload;
        boolean sameType = other instanceof CheckboxItem;
        FilterOptionSelection otherModel;
        FilterOptionSelection model;
        if (sameType) {
            otherModel = (FilterOptionSelection) ((CheckboxItem) other).getModel();
            model = (FilterOptionSelection) getModel();
            FilterCheckboxOption otherOption = (FilterCheckboxOption) otherModel.getOption();
            FilterCheckboxOption option = (FilterCheckboxOption) model.getOption();
            Bundle bundle = new Bundle();
            String text = otherOption.getText();
            // The new text goes in only when it differs from the current text; for example, "Red"
            // against "Red" becomes null and is left out.
            text = !Intrinsics.areEqual(text, option.getText()) ? text : null;
            if (text != null) {
                bundle.putString("payload_text", text);
            }

            Boolean checkedValue = otherModel.isChecked();
            // Keeps the other item's flag only when it differs from this one. For example, other
            // true and this false gives !false, so true is stored; false against false gives
            // false, so nothing is stored.
            checkedValue = (checkedValue ? !model.isChecked() : model.isChecked()) ? checkedValue : null;
            if (checkedValue != null) {
                bundle.putBoolean("payload_is_checked", checkedValue);
            }

            // An empty bundle becomes null, so no payload is produced when neither field changed
            // or the other item is not a CheckboxItem.
            payload = bundle.isEmpty() ? null : bundle;
            if (payload != null) {
                return payload;
            }
        }

        payload = null;
        return payload;
    }

    @Override
    public void bindView(CheckboxViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        // Only the first payload is read; a payload of any other type is treated as if there were
        // none.
        Object payload = CollectionsKt.firstOrNull(payloads);
        boolean isBundle = payload instanceof Bundle;
        Bundle payloadBundle = (Bundle) (!isBundle ? null : payload);
        boolean checked;
        // Without a Bundle payload the row is fully rebound from the model, setting both text and
        // check state.
        if (payloadBundle == null) {
            bindText(holder, ((FilterCheckboxOption) ((FilterOptionSelection) getModel()).getOption()).getText());
            checked = ((FilterOptionSelection) getModel()).isChecked();
        } else {
            String text = payloadBundle.getString("payload_text");
            if (text != null) {
                bindText(holder, text);
            }

            Bundle changedBundle = null;
            if (payloadBundle.containsKey("payload_is_checked")) {
                changedBundle = payloadBundle;
            }

            // With a Bundle but no check key, only the text changed, so the method returns and the
            // CheckBox keeps its state.
            if (changedBundle == null) {
                return;
            }

            checked = changedBundle.getBoolean("payload_is_checked");
        }

        bindChecked(holder, checked);
    }

    @Override
    public CheckboxViewHolder getViewHolder(View v) {
        TextView textView = (TextView) v.findViewById(ViewIds.text);
        CheckBox checkBox = (CheckBox) v.findViewById(ViewIds.cb);
        CheckboxViewHolder viewHolder = new CheckboxViewHolder(v, textView, checkBox);
        return viewHolder;
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public boolean equals(Object o) {
        boolean isCheckBoxItem = o instanceof CheckboxItem;
        CheckboxItem checkboxItem = (CheckboxItem) (isCheckBoxItem ? o : null);
        // Two items are equal when their selections are equal; any non-CheckboxItem compares its
        // null model side against this model.
        boolean isEquals = Intrinsics.areEqual(checkboxItem != null ? (FilterOptionSelection) checkboxItem.getModel() : null,
                (FilterOptionSelection) this.getModel());
        return isEquals;
    }

    @Override
    public void setIdentifier(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getType() {
        return layoutId;
    }
}
