/*
 * Shows a list of entity wrappers as a vertical, two-column staggered grid. createView inflates a
 * data-binding layout and keeps its binding. onViewCreated then sets up the RecyclerView in that
 * binding, maps each wrapper to a list item through mapper, wraps each in a ContentItem and hands
 * them to the adapter. createView must precede onViewCreated because onViewCreated reads binding.
 * shouldShow reports visibility from whether items has entries.
 */
package biz.i20.alridor.listpage.grid;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.RecyclerListBinding;
import biz.i20.alridor.ui.factory.DefaultComponentFactory;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.data.database.wrapper.EntityWrapper;

import androidx.core.view.ViewCompat;

import com.mikepenz.fastadapter.adapters.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StaggeredGridPage extends AbstractPart {
    private RecyclerListBinding binding;
    private List<EntityWrapper> items;
    private DefaultComponentFactory mapper;

    @NonNull
    @Override
    public View createView(@NonNull Context ctx,
                              @NonNull LayoutInflater inflater, ViewGroup parent) {
        ViewDataBinding viewBinding =
                DataBindingUtil.inflate(inflater, LayoutIds.partial_grid_span_2, parent, false);

        binding = (RecyclerListBinding) viewBinding;
        // The part registers itself on the binding, so the inflated layout's expressions can refer
        // to it.
        binding.setAdapterItem(this);
        View view = binding.getRoot();
        setRoot(view);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        return !items.isEmpty();
    }

    @Override
    public void onViewCreated(@NonNull View v) {
        super.onViewCreated(v);
        // Nested scrolling is disabled so the grid does not take part in nested scrolling with an
        // outer scrolling container.
        ViewCompat.setNestedScrollingEnabled(binding.list, false);
        ModelAdapter adapter = new ItemAdapter<>();
        // FastAdapter wraps the item adapter; whatever is later set on that adapter appears in the
        // grid.
        binding.list.setAdapter(FastAdapter.Companion.with(adapter));
        // Two spans, vertical.
        binding.list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A null animator turns off change animations when items are set.
        binding.list.setItemAnimator(null);

        // The capacity is the size of items, for example 5 for five wrappers; 10 is used only when
        // the input is not a Collection.
        List<BaseListItem> components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (EntityWrapper item : items) {
            components.add(mapper.createComponent(item, getComponent()));
        }

        List<ContentItem> content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
        for (BaseListItem component : components) {
            content.add(new ContentItem(component));
        }

        // Positions follow the order of items: wrapper i ends up at grid position i.
        adapter.set(content);
    }

    protected StaggeredGridPage() {
        // The no-argument form passes a null parent to the base part.
        super(null);
    }

}
