/*
 * A FastAdapter row for one list option, shown as a CheckedTextView whose text, checked state and
 * background tint come from the wrapped selection. Its identifier is the hash of the option key,
 * and equality compares selections. Every bind is a full bind: payloads are passed to the
 * superclass but not otherwise read.
 */
package biz.i20.alridor.filter.list;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckedTextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.filter.adapter.FilterOptionSelection;

import androidx.core.view.ViewCompat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListOptionItem extends ListItem<FilterOptionSelection<FilterListOption>, ListViewHolder> {
    private final int layoutId = LayoutIds.item_filter_viewmode_list_content;
    private long itemId;

    public ListOptionItem(FilterOptionSelection<FilterListOption> model) {
        super(model);
        // The key's String hash is widened to long; keys with equal hashes share an identifier
        // until setIdentifier replaces it.
        itemId = model.getOption().getKey().hashCode();
    }

    @Override
    public void bindView(ListViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        holder.getTextView().setText(((FilterListOption) ((FilterOptionSelection) getModel()).getOption()).getText());
        holder.getTextView().setChecked(((FilterOptionSelection) getModel()).isChecked());
        // ColorStateList.valueOf makes a single-color list, so the tint stays the same whether the
        // row is checked or not.
        ViewCompat.setBackgroundTintList(holder.getTextView(), ColorStateList.valueOf(((FilterListOption) ((FilterOptionSelection) getModel()).getOption()).getColor()));
    }

    @Override
    public ListViewHolder getViewHolder(View v) {
        CheckedTextView textView = (CheckedTextView) v.findViewById(ViewIds.text);
        return new ListViewHolder(v, textView);
    }

    @Override
    public long getIdentifier() {
        return this.itemId;
    }

    @Override
    public boolean equals(Object o) {
        boolean isListItem = o instanceof ListOptionItem;
        ListOptionItem listItem = (ListOptionItem) (isListItem ? o : null);
        // A non-ListOptionItem yields null on its side, so the result depends only on whether this
        // model equals null.
        boolean isEquals = Intrinsics.areEqual(listItem != null ? (FilterOptionSelection) listItem.getModel() : null,
                (FilterOptionSelection) this.getModel());
        return isEquals;
    }

    @Override
    public void setIdentifier(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getType() {
        return this.layoutId;
    }
}
