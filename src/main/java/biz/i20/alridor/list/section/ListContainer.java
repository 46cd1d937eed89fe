/*
 * Holds a row's root view and a RecyclerView and, when built, joins the given item adapters into
 * one FastAdapter with the given event hooks and installs it on that RecyclerView. When the
 * adapter list is empty nothing is installed, so the recycler keeps whatever adapter its owner
 * gives it. The nested Factory builds bare RecyclerViews with a layout manager and an optional
 * item animator, which callers can then pass in as the list.
 */
package biz.i20.alridor.list.section;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.EventHook;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A viewholder with list-container
 */

public abstract class ListContainer extends BaseViewHolder {

    public static final Factory factory = new Factory(null);
    @NotNull
    private final RecyclerView recycler;

    public final RecyclerView getRecycler() {
        return this.recycler;
    }

    public ListContainer(@NotNull View root, @NotNull RecyclerView list, @NotNull List<? extends ItemAdapter<? extends ListItem<?,?>>> adapters, @NotNull List<? extends EventHook<? extends ListItem<?,?>>> eventHooks) {
        super(root);


        this.adapters = (List) adapters;
        this.eventHooks = (List) eventHooks;
        this.recycler = (list);
        // This is skipped for an empty adapter list, which is what ListViewHolderItem passes, so
        // an adapter already set on the recycler is not replaced.
        if (!adapters.isEmpty()) {
            FastAdapter fastAdapter = FastAdapter.Companion.with(adapters);
            fastAdapter.addEventHooks(eventHooks);
            list.setAdapter(fastAdapter);
        }


    }

    private final List<ItemAdapter<? extends ListItem<?, ?>>> adapters;
    private final List<EventHook<? extends ListItem<?, ?>>> eventHooks;

    /**
     * A factory to create a RecyclerView with basic components
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // uses the default layout manager (bit 2) and no item animator (bit 4) where flagged in defaults
        public static RecyclerView createRecyclerViewWithDefaults(Factory factory, Context context, RecyclerView.LayoutManager lm, RecyclerView.ItemAnimator itemAnimator, int defaults, Object marker) {
            // Example: defaults 6 sets both bits, giving a LinearLayoutManager and no animator
            // whatever lm and itemAnimator hold; defaults 0 uses both arguments as given.
            return factory.createRecyclerView(context, (defaults & 2) != 0 ? factory.createLayoutManager(context) : lm, (defaults & 4) != 0 ? null : itemAnimator);
        }

        @NotNull
        public final RecyclerView createRecyclerView(@NotNull Context ctx, @NotNull RecyclerView.LayoutManager lm, @Nullable RecyclerView.ItemAnimator itemAnimator) {
            RecyclerView view = new RecyclerView(ctx);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view takes the full parent width
            // and a height sized to its content.
            view.setLayoutParams((new ViewGroup.LayoutParams(-1, -2)));
            view.setLayoutManager(lm);
            view.setItemAnimator(itemAnimator);
            return view;
        }

        @NotNull
        private final RecyclerView.LayoutManager createLayoutManager(@NotNull Context ctx) {
            // LinearLayoutManager with its default vertical orientation.
            return new LinearLayoutManager(ctx);
        }
    }

}
