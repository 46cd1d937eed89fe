/*
 * Shows one appointment as a list row: the constructor turns the entity into a RecordItemModel
 * once, and bindData copies its status, colour, title and time into the views of a
 * RecordViewHolder.
 */
package biz.i20.alridor.ui.app.component.list.listitem.record;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Appointment;

import app.ui.text.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RecordItem extends BaseListItem {
    private final RecordItemModel data;

    public RecordItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        // The model is built once here, so each later bind reuses the same strings and colour
        // without re-reading the entity.
        data = RecordItemModel.factory.create(
                getContext(),
                new Appointment(getEntity())
        );
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle payloads, boolean b) {
        super.bindData(ctx, parentHolder, payloads, b);

        // The holder passed in must be a RecordViewHolder, otherwise this cast throws
        // ClassCastException.
        RecordViewHolder vh = (RecordViewHolder) parentHolder;

        TextView status = vh.getStatus();
        ViewExtensionsKt.setTextOrGone(status, data.getStatus());

        // Statuses without a color fall back to a tint of 0
        ViewCompat.setBackgroundTintList(vh.getStatus(), ColorStateList.valueOf(data.getColor() != null ? data.getColor() : 0));

        TextView description = vh.getDescription();
        description.setText(data.getTitle());

        TextView time = vh.getTime();
        time.setText(data.getTime());
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // attachToRoot is false so the list, not the inflater, adds the row to the parent.
        return LayoutInflater.from(context).inflate(LayoutIds.component_record_list_item, parent, false);
    }

    @Override
    public boolean equals(Object other) {
        RecordItem record = other instanceof RecordItem ? (RecordItem) other : null;
        // Another RecordItem matches when Intrinsics.areEqual holds for both models; any other
        // object compares null against this item's model and gives false.
        return Intrinsics.areEqual(record != null ? record.data : null, data);
    }
}
