/*
 * Renders one selection as a checkbox row with an optional arrow, indented and tinted by nesting
 * level. A full bind sets the text, check state, arrow visibility, arrow rotation and nesting
 * style from the model. When the diff supplies a Bundle from createPayload, only the values
 * present in it are applied. The identifier comes from the option id's hash, so the same option
 * keeps its identity across rebuilds, while equals compares the option and the checked flag to
 * decide whether a row's contents changed.
 */
package biz.i20.alridor.filter.nested;

import app.ui.util.ViewGroupUtilsKt;
import app.ui.text.ViewExtensionsKt;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NestedOptionItem extends ListItem<FilterNestedOptionSelection, NestedOptionViewHolder> {
    private final int layoutRes;
    /**
     * Starts as the id string's hashCode widened to long; NestedOptionDiffCallback matches old and
     * new rows by this value.
     */
    private long identifier;

    public NestedOptionItem(@NonNull FilterNestedOptionSelection model) {
        super(model);
        layoutRes = R.layout.item_filter_viewmode_nested_checkbox;
        this.identifier = model.getOption().getId().hashCode();
    }

    // Shows the arrow or removes it from the layout.
    private final void setArrowVisible(NestedOptionViewHolder holder, boolean visible) {
        ViewExtensionsKt.visibleOrGone(holder.getArrow(), visible);
    }

    /**
     * 180 degrees turns the arrow over to mark an expanded row; 0 puts it back.
     */
    private final void setArrowRotation(NestedOptionViewHolder holder, boolean expanded) {
        float rotation;
        if (expanded) {
            rotation = 180.0F;
        } else {
            rotation = 0.0F;
        }

        holder.getArrow().setRotation(rotation);
    }

    private final void setCheckedState(NestedOptionViewHolder holder, boolean checked) {
        holder.getCheckBox().setChecked(checked);
    }

    private final void setTextValue(NestedOptionViewHolder holder, String text) {
        holder.getCheckBox().setText((CharSequence) text);
    }

    // Indents the checkbox and tints the second layer of its button drawable by nesting level.
    private final void applyNestingStyle(NestedOptionViewHolder holder, int nestingLevel) {
        // The margin is applied even when the tint below is skipped.
        ViewGroupUtilsKt.editLayoutParams(holder.getCheckBox(), new NestingIndent(nestingLevel));
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(holder.getCheckBox());
        LayerDrawable layers = buttonDrawable instanceof LayerDrawable ? (LayerDrawable) buttonDrawable : null;
        Drawable innerDrawable;
        // Tinting needs a LayerDrawable with at least two layers whose second layer (index 1) is a
        // GradientDrawable; any other button drawable is left untinted.
        if (layers != null && layers.getNumberOfLayers() >= 2) {
            innerDrawable = layers.getDrawable(1);
        } else {
            innerDrawable = null;
        }

        GradientDrawable background = innerDrawable instanceof GradientDrawable ? (GradientDrawable) innerDrawable : null;
        if (background != null) {
            DrawableCompat.setTintList(background, ColorStateList.valueOf(holder.getColor(nestingLevel)));
        }

    }

    // Collects the values of the other item that differ from this one.
    @Nullable
    @Override
    public Bundle createPayload(@NonNull ListItem<?, ?> other) {
        Bundle payload = null;
        if (other instanceof NestedOptionItem) {
            // other is the newer item, because the diff callback calls createPayload on the old
            // item and passes the new one, so every value stored below is the new state.
            FilterNestedOptionSelection otherSelection = (FilterNestedOptionSelection) ((NestedOptionItem) other).getModel();
            FilterNestedOptionSelection selection = (FilterNestedOptionSelection) this.getModel();
            FilterNestedOption otherOption = otherSelection.getOption();
            FilterNestedOption option = selection.getOption();
            Bundle bundle = new Bundle();

            if (!Intrinsics.areEqual(otherOption.getText(), option.getText())) {
                bundle.putString("payload_text", otherOption.getText());
            }

            if (otherOption.getExpanded() != option.getExpanded()) {
                bundle.putBoolean("payload_expanded", otherOption.getExpanded());
            }

            if (otherOption.isExpandable() != option.isExpandable()) {
                bundle.putBoolean("payload_is_expandable", otherOption.isExpandable());
            }

            if (otherSelection.isChecked() != selection.isChecked()) {
                bundle.putBoolean("payload_is_checked", otherSelection.isChecked());
            }

            if (otherOption.getNestingLevel() != option.getNestingLevel()) {
                bundle.putInt("payload_nesting_level", otherOption.getNestingLevel());
            }

            // An empty bundle becomes null, so when no tracked field differs, bindView falls back
            // to a full bind. The nested child lists are not compared here.
            if (!bundle.isEmpty()) {
                payload = bundle;
            }
        }

        return payload;
    }

    @Override
    public void bindView(@NonNull NestedOptionViewHolder holder, @NonNull List<?> payloads) {
        super.bindView(holder, payloads);
        // Only the first payload is read; an absent payload, or one that is not a Bundle, leads to
        // a full bind from the model.
        Object firstPayload = CollectionsKt.firstOrNull(payloads);
        Bundle bundle = firstPayload instanceof Bundle ? (Bundle) firstPayload : null;
        if (bundle == null) {
            FilterNestedOption option = ((FilterNestedOptionSelection) this.getModel()).getOption();
            this.setTextValue(holder, option.getText());
            this.setCheckedState(holder, ((FilterNestedOptionSelection) this.getModel()).isChecked());
            this.setArrowVisible(holder, option.isExpandable());
            this.setArrowRotation(holder, option.getExpanded());
            this.applyNestingStyle(holder, option.getNestingLevel());
        } else {
            // getString returns null when the key is absent, and a null text means the text is
            // left as it is.
            String text = bundle.getString("payload_text");
            if (text != null) {
                this.setTextValue(holder, text);
            }

            // containsKey is needed because getBoolean returns false for a missing key, which
            // could not be told apart from a real false.
            if (bundle.containsKey("payload_expanded")) {
                this.setArrowRotation(holder, bundle.getBoolean("payload_expanded"));
            }

            if (bundle.containsKey("payload_is_expandable")) {
                this.setArrowVisible(holder, bundle.getBoolean("payload_is_expandable"));
            }

            if (bundle.containsKey("payload_is_checked")) {
                this.setCheckedState(holder, bundle.getBoolean("payload_is_checked"));
            }

            if (bundle.containsKey("payload_nesting_level")) {
                this.applyNestingStyle(holder, bundle.getInt("payload_nesting_level"));
            }

        }
    }

    @NonNull
    @Override
    public NestedOptionViewHolder getViewHolder(@NonNull View v) {
        // Looks up the two views the holder binds; the layout set in the constructor must contain
        // both ids.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
        ImageView arrow = (ImageView) v.findViewById(R.id.arrow);
        return new NestedOptionViewHolder(v, checkBox, arrow);
    }

    @Override
    public long getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares the option (all of its fields) and the checked flag but not the nested list, so
        // a change that happens only among the children leaves this row's contents equal.
        NestedOptionItem other = o instanceof NestedOptionItem ? (NestedOptionItem) o : null;
        boolean result;
        label27:
        {
            if (other != null) {
                FilterNestedOptionSelection otherSelection = (FilterNestedOptionSelection) other.getModel();
                if (otherSelection != null && Intrinsics.areEqual(otherSelection.getOption(), ((FilterNestedOptionSelection) this.getModel()).getOption()) && otherSelection.isChecked() == ((FilterNestedOptionSelection) this.getModel()).isChecked()) {
                    result = true;
                    break label27;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public int getType() {
        // The layout resource id doubles as the view type, so every item of this class shares one
        // type.
        return this.layoutRes;
    }
}
