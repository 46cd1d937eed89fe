/*
 * Presents footer items with no decorations and no state messages, and centers them horizontally.
 * Each publish first updates the footer's span count, then hands the items to the base presenter.
 * It then posts a padding pass that reads the root view's measured size.
 */
package biz.i20.alridor.list.footer;

import androidx.annotation.NonNull;

import biz.i20.alridor.collection.component.ViewState;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PaddedListComponent extends ComponentListPresenter {
    public PaddedListComponent(@NonNull final ListComponent listComponent,
                               @NonNull final Function1<? super List<EntityWrapper>, ? extends List<? extends BaseListItem>> componentFactory) {
        super(listComponent, null, componentFactory, EmptyDecorationsFactory.INSTANCE);
    }

    private void centerPadding(final int factor) {
        // Posting defers reading the measured sizes until the queued runnable runs, instead of
        // reading them while the items are still being published.
        getListComponent().getViewHolder().getRecyclerView().post(new Runnable() {
            @Override
            public final void run() {
                final int width = getListComponent().getViewHolder().getRootView().getMeasuredWidth();
                final int height = getListComponent().getViewHolder().getRootView().getMeasuredHeight();
                // Treats each tab as being as wide as the root is tall: a width of 1080, a height
                // of 120 and 3 tabs give (1080 - 360) / 2 = 360 on each side, and a negative
                // result is clamped to 0.
                final int padding = Math.max((width - height * factor) / 2, 0);
                getListComponent().getViewHolder().getRecyclerView().setPadding(padding, 0, padding, 0);
            }
        });
    }

    /**
     * The cast requires the list component to be a ListFooterComponent; the span count is set
     * before the base publish and the padding pass is posted after it.
     */
    @Override
    public void publishItems(@NonNull final List<ContentItem> items) {
        ((ListFooterComponent) getListComponent()).setItemCount(items.size());
        super.publishItems(items);
        centerPadding(items.size());
    }

    @Override
    protected void showStateMessage(@NonNull final ViewState state, @NonNull final ListViewHolder vh) {
        // the footer shows no state messages
    }
}
