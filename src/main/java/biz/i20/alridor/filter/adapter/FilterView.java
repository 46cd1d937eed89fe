/*
 * Holds the inflated filter panel: a RecyclerView listing the filter sections, plus clear and
 * apply buttons. The factory builds one FastAdapter by stacking, for each section, a title
 * adapter, the section's own item adapter and a separator between sections. It then attaches event
 * hooks derived from the same sections. Button clicks go through replaceable Kotlin callbacks that
 * start as the shared no-op actions.
 */
package biz.i20.alridor.filter.adapter;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.filter.title.FilterTitleItem;
import biz.i20.alridor.filter.title.FilterTitleModel;
import biz.i20.alridor.filter.viewmode.FilterSection;
import biz.i20.alridor.filter.separator.SeparatorItem;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterView extends BaseViewHolder {
    public static final FilterViewFactory FACTORY = new FilterViewFactory();
    private final Button clearButton;
    private final Button applyButton;
    @NotNull
    private Function0<Unit> onApplyListener;
    @NotNull
    private Function0<Unit> onClearListener;

    public FilterView(@NotNull View root, @NotNull RecyclerView list, @NotNull Button clearBtn, @NotNull Button applyBtn) {
        super(root);
        this.clearButton = clearBtn;
        this.applyButton = applyBtn;
        this.onClearListener = DefaultClearAction.INSTANCE;
        this.onApplyListener = DefaultApplyAction.INSTANCE;
        // The click handler looks the callback up at click time, so a listener set after
        // construction still takes effect without rebinding.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterView.this.getOnClearListener().invoke();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterView.this.getOnApplyListener().invoke();
            }
        });
    }

    @NotNull
    public final Function0<Unit> getOnApplyListener() {
        return this.onApplyListener;
    }

    /**
     * Replaces the apply callback; the button uses it from its next click on.
     */
    public final void setOnApplyListener(@NotNull Function0<Unit> listener) {
        this.onApplyListener = listener;
    }

    @NotNull
    public final Function0<Unit> getOnClearListener() {
        return this.onClearListener;
    }

    public final void setOnClearListener(@NotNull Function0<Unit> listener) {
        this.onClearListener = listener;
    }


    public static final class FilterViewFactory {
        /**
         * Example: three sections give title, options, separator, title, options, separator,
         * title, options, which is eight adapters in that order.
         */
        private final FastAdapter<?> buildAdapter(List<? extends FilterSection> subModules) {
            // Each section contributes its title, its options and, unless it is the last one, a separator
            Collection sectionAdapters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subModules, 10));
            Iterator<? extends FilterSection> iterator = subModules.iterator();
            int index = 0;

            while (iterator.hasNext()) {
                FilterSection module = iterator.next();
                int nextIndex = index + 1;
                ItemAdapter nextMt = null;
                String title = module.getTitle();
                FilterTitleItem mt1Title = new FilterTitleItem(new FilterTitleModel(title));
                ItemAdapter mt1Adapter = new ItemAdapter<>();
                mt1Adapter.set(CollectionsKt.listOf(mt1Title));
                ItemAdapter mt2Adapter = module.getAdapter().getAdapter();
                // Only the last section's index equals the list's last index, so it alone gets no
                // separator and nextMt stays null.
                if (index != CollectionsKt.getLastIndex(subModules)) {
                    nextMt = new ItemAdapter<>();
                    nextMt.set(CollectionsKt.listOf(new SeparatorItem()));
                }

                // listOfNotNull drops the null separator slot, so the last section contributes
                // just two adapters.
                sectionAdapters.add(CollectionsKt.listOfNotNull(new ItemAdapter[]{mt1Adapter, mt2Adapter, nextMt}));
                index = nextIndex;
            }

            // Flattening keeps section order, which fixes the on-screen order of items.
            List adapters = CollectionsKt.flatten(sectionAdapters);
            // Hooks are built from the sections themselves, not from the flattened adapters.
            List hooks = FilterAdapterFactory.INSTANCE.buildAdapters(subModules);
            FastAdapter adapter = FastAdapter.Companion.with(adapters);
            adapter.addEventHooks(hooks);
            return adapter;
        }

        @NotNull
        public final FilterView create(@NotNull Context ctx, @Nullable ViewGroup parent, @NotNull List<? extends FilterSection> subModules) {
            LayoutInflater inflator = LayoutInflater.from(ctx);
            View root = inflator.inflate(R.layout.component_filter_2, parent, false);
            RecyclerView list = (RecyclerView)root.findViewById(R.id.list);
            // Items are placed by a flexbox layout rather than a single vertical column.
            list.setLayoutManager(new FlexboxLayoutManager(ctx));
            list.setAdapter(this.buildAdapter(subModules));
            Button clearBtn = (Button)root.findViewById(R.id.clear_btn);
            Button applyBtn = (Button)root.findViewById(R.id.apply_btn);
            return new FilterView(root, list, clearBtn, applyBtn);
        }

        /**
         * Private, so FACTORY is the only instance.
         */
        private FilterViewFactory() {
        }
    }
}
