/*
 * Wraps a ButtonVm as a list entry that uses the item_button layout. getViewHolder finds the btn
 * view, tints it and wraps it in a ButtonViewHolder, and bindView later sets that button's text
 * from the model. The adapter identifier comes from the hash of the model id, while equality
 * compares the whole model.
 */
package biz.i20.alridor.ng.engine.component.access.button;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.util.ViewColors;

import com.google.android.material.button.MaterialButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

public final class ButtonItem extends ListItem<ButtonVm, ButtonViewHolder> {

    private final int layoutRes;

    private long identifier;

    public ButtonItem(@NotNull ButtonVm model) {
        super(model);
        this.layoutRes = LayoutIds.item_button;
        // The id string's hashCode is widened to long, so models with equal ids share an
        // identifier; the id must be non-null or this call throws.
        this.identifier = (long) model.getId().hashCode();
    }

    @Override
    public void bindView(@NotNull ButtonViewHolder holder, @NotNull List<?> payloads) {
        // Base binding runs before the text is set.
        super.bindView(holder, payloads);
        holder.getButton().setText(getModel().getText());
    }

    @NotNull
    @Override
    public ButtonViewHolder getViewHolder(@NotNull View v) {
        MaterialButton btn = v.findViewById(ViewIds.btn);

        // The tint is applied once, when the holder is created, not again on each bind.
        btn.setBackgroundTintList(ViewColors.getDefaultTint());
        MaterialButton buttonView = v.findViewById(ViewIds.btn);
        return new ButtonViewHolder(v, buttonView);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public long getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        ButtonVm otherModel;
        // Anything that is not a ButtonItem, null included, is compared as a null model.
        ButtonItem otherItem = other instanceof ButtonItem ? (ButtonItem)other : null;
        if (otherItem != null) {
            otherModel = otherItem.getModel();
        } else {
            otherModel = null;
        }

        return Objects.equals(otherModel, getModel());
    }

    @Override
    public void setIdentifier(long identifier) {
        // Replaces the hash-based value; getIdentifier returns whatever was set last.
        this.identifier = identifier;
    }
}
