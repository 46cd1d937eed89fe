package biz.i20.alridor.generaloption;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.a0;
import kotlin.h0.d.l_2;
import kotlin.h0.d.m_2;

/**
 * List item that shows one text value in a general option row and forwards row clicks to the given
 * callback.
 */
public final class GeneralOptionAdapter extends DisplayItem<CharSequence, GeneralOptionViewHolder> {
    private final kotlin.h0.c.a<a0> onClickListener;

    /**
     * Reads the adapter's listener at click time, so the holder always calls the adapter's
     * callback.
     */
    final class OptionClick extends m_2 implements kotlin.h0.c.a<a0> {
        public final void onClick() {
            getOnClickListener().c();
        }

        @Override
        public a0 c() {
            onClick();
            return a0.a;
        }

        OptionClick() {
            super(0);
        }
    }
    public GeneralOptionAdapter(final kotlin.h0.c.a<a0> onClickListener) {
        l_2.g(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    @Override
    protected GeneralOptionViewHolder createViewHolder(final Context context, final ViewGroup viewGroup) {
        l_2.g(context, "ctx");
        final GeneralOptionViewHolder holder = GeneralOptionViewHolder.factory.create(context, viewGroup);
        holder.setOnClickListener((kotlin.h0.c.a<a0>) new OptionClick());
        return holder;
    }

    public final kotlin.h0.c.a<a0> getOnClickListener() {
        return this.onClickListener;
    }

    @Override
    public void setData(final CharSequence data) {
        // The superclass stores the data first; the text is only pushed when a view holder already
        // exists.
        super.setData(data);
        final GeneralOptionViewHolder viewHolder = this.getViewHolder();
        if (viewHolder != null) {
            viewHolder.setValue(data);
        }
    }
}
