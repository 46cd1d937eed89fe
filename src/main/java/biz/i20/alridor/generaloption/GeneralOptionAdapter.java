/*
 * Binds a CharSequence item to a GeneralOptionViewHolder and sends taps on that holder back to the
 * listener given at construction. createViewHolder builds the holder through its factory and gives
 * it an OptionClick. setData passes each new value on to the holder if one exists.
 */
package biz.i20.alridor.generaloption;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.DisplayItem;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeneralOptionAdapter extends DisplayItem<CharSequence, GeneralOptionViewHolder> {
    private final Function0<Unit> onClickListener;

    /**
     * This inner class calls through the enclosing adapter's listener each time it is invoked, so
     * the holder needs no reference of its own to that listener.
     */
    final class OptionClick extends Lambda<Unit> implements Function0<Unit> {
        public final void onClick() {
            getOnClickListener().invoke();
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        OptionClick() {
            super(0);
        }
    }
    public GeneralOptionAdapter(final Function0<Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = onClickListener;
    }

    @Override
    protected GeneralOptionViewHolder createViewHolder(final Context context, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        final GeneralOptionViewHolder holder = GeneralOptionViewHolder.factory.create(context, viewGroup);
        // This replaces the holder's do-nothing default, so a tap on the row reaches the adapter's
        // listener.
        holder.setOnClickListener((Function0<Unit>) new OptionClick());
        return holder;
    }

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    @Override
    public void setData(final CharSequence data) {
        super.setData(data);
        final GeneralOptionViewHolder viewHolder = this.getViewHolder();
        // When no holder is attached yet, only super.setData runs and the view update is skipped.
        if (viewHolder != null) {
            viewHolder.setValue(data);
        }
    }
}
