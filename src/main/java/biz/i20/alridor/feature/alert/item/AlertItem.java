/*
 * Binds one Alert into a view_alert row through a ViewHolder that holds the row's data binding.
 * getType returns the layout id as the item type, and the row's identifier is the alert's id.
 */
package biz.i20.alridor.feature.alert.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.binding.IconsTextBinding;
import biz.i20.alridor.feature.alert.model.Alert;

import java.util.List;

/**
 * A row of the alert list (layout view_alert): the alert's icon and message, an arrow when a tap
 * opens something, and a close button that closes the alert.
 */
public final class AlertItem extends ListItem<Alert, AlertItem.ViewHolder> {

    public AlertItem(Alert alert) {
        super(alert);
        // Alert ids come from a shared counter, so each row gets its own identifier.
        setIdentifier(alert.getId());
    }

    @Override
    public int getType() {
        return LayoutIds.view_alert;
    }

    @NonNull
    @Override
    public ViewHolder getViewHolder(@NonNull View v) {
        return new ViewHolder(DataBindingUtil.bind(v));
    }

    @Override
    public void bindView(@NonNull ViewHolder holder, @NonNull List<?> payloads) {
        super.bindView(holder, payloads);
        Alert alert = getModel();
        holder.binding.icon.setImageResource(alert.getIcon());
        holder.binding.message.setText(alert.getMessage());
        // The arrow is GONE rather than INVISIBLE, so a row with no action keeps no empty space
        // for it.
        holder.binding.actionArrow.setVisibility(alert.getAction() != null ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a reused row closes the alert it now shows,
        // not an earlier one.
        holder.binding.close.setOnClickListener(v -> AlertManager.INSTANCE.closeAlert(alert));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final IconsTextBinding binding;

        ViewHolder(IconsTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
