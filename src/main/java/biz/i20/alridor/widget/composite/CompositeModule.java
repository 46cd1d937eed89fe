/*
 * Combines a text module and a second display item into one vertically stacked item. Whether it
 * can be displayed, and the data it receives, are both delegated to the second item. The text
 * module gets no data here and shows only the text it already holds.
 */
package biz.i20.alridor.widget.composite;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.widget.text.module.TextModule;

public final class CompositeModule<Data> extends DisplayItem<Data, CompositeHolder> {

    private final TextModule textModule;
    private final DisplayItem<Data, ? extends BaseViewHolder> otherModule;

    public CompositeModule(TextModule textPartModule,
                           DisplayItem<Data, ? extends BaseViewHolder> otherPart) {
        super();
        textModule = textPartModule;
        otherModule = otherPart;
    }

    @Override
    public boolean isDisplayable(Data data) {
        // Only the second part decides visibility; the text part never blocks display.
        return otherModule.isDisplayable(data);
    }

    @Override
    public void setData(Data data) {
        super.setData(data);
        // Forwarded so the inner item binds the same data as this wrapper.
        otherModule.setData(data);
    }

    @Override
    protected CompositeHolder createViewHolder(Context ctx, ViewGroup parent) {

        CompositeHolder holder = CompositeHolder.factory.create(ctx);

        // The order of the two addView calls sets the screen order, with the text above the other
        // part.
        holder.getContainer().addView(
                textModule.getOrCreateView(ctx, holder.getContainer()).getRoot()
        );

        holder.getContainer().addView(
                otherModule
                        .getOrCreateViewHolder(ctx, holder.getContainer())
                        .getRoot()
        );

        return holder;
    }
}
