/*
 * List item that wraps one DatePagerVm for the date tab list. It reports the tab layout as its
 * view type and the date's epoch day as its identifier, and it builds a DatePagerHolder from the
 * view's data binding. Equality follows the wrapped model, including its dummy flag.
 */
package biz.i20.alridor.ui.widget.recyclerviewtablayout;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.PartialDatePagerTabBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DatePagerModel extends ListItem<DatePagerVm, DatePagerHolder> {

    private final int layoutId = LayoutIds.partial_date_pager_tab;
    private long itemId;

    public DatePagerModel(DatePagerVm model) {
        super(model);
        // Epoch day counts days from 1970-01-01, so 1970-01-11 gets identifier 10. A dummy and a
        // real entry for the same date share an identifier, while equals still tells them apart.
        itemId = model.getLocalDate().toEpochDay();
    }

    @Override
    public void bindView(DatePagerHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @Override
    public DatePagerHolder getViewHolder(View v) {
        // checkNotNull throws if the view carries no data binding, and the cast then requires that
        // binding to be the date tab binding.
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        PartialDatePagerTabBinding binding2 = (PartialDatePagerTabBinding) binding;
        return new DatePagerHolder(binding2);
    }

    @Override
    public int getType() {
        return layoutId;
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public void setIdentifier(long value) {
        itemId = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DatePagerModel)) return false;
        return Intrinsics.areEqual(((DatePagerModel) other).getModel(), getModel());
    }
}
