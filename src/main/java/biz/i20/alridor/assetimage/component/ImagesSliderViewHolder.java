/*
 * Shows a titled list of AssetSlideAdapter items inside an alert-style holder, and hides itself
 * when the list is empty. Binder inflates the asset_images_slider layout, finds the title and list
 * views and builds the holder. The constructor connects a FastAdapter over an ItemAdapter to the
 * RecyclerView once. Each bind call then replaces the adapter's items from an ImagesSliderVm. A
 * click on an item goes to whatever onItemClick function is set at the moment of the click.
 */
package biz.i20.alridor.assetimage.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.place.assetslide.AssetSlideAdapter;
import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImagesSliderViewHolder extends AlertViewHolder {
    /**
     * Shared Binder through which callers inflate and create this holder; the
     * DefaultConstructorMarker overload only delegates to the private constructor.
     */
    public static final Binder Companion = new Binder(null);
    private final TextView title;
    /**
     * Holds the items currently shown; bind replaces its whole content with set on each call.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AssetSlideAdapter> itemAdapter;
    private final RecyclerView list;
    /**
     * Starts as a no-op, so clicks before setOnItemClick do nothing; it is not final so it can be
     * replaced after construction.
     */
    private Function1<? super AssetSlideAdapter, Unit> onItemClick;

    public static final class Binder extends ViewBinder<ImagesSliderViewHolder> {
        private Binder() {
        }

        public Binder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ImagesSliderViewHolder holderFromView(View view) {
            TextView textView = (TextView) view.findViewById(R.id.title);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
            return new ImagesSliderViewHolder(view, textView, recyclerView);
        }

        @Override
        public View inflateView(Context context, ViewGroup viewGroup) {
            return LayoutInflater.from(context).inflate(R.layout.asset_images_slider, viewGroup, false);
        }
    }

    public ImagesSliderViewHolder(View view, TextView textView, RecyclerView recyclerView) {
        super(view);
        this.title = textView;
        this.list = recyclerView;
        this.onItemClick = item -> Unit.INSTANCE;
        this.itemAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        com.mikepenz.fastadapter.FastAdapter adapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(this.itemAdapter);
        adapter.addEventHook(new com.mikepenz.fastadapter.listeners.ClickEventHook<AssetSlideAdapter>() {
            @Override
            public void onClick(View v, int position, com.mikepenz.fastadapter.FastAdapter<AssetSlideAdapter> fastAdapter, AssetSlideAdapter item) {
                // Reads the field through getOnItemClick on every click instead of capturing it,
                // so a function set after construction still receives the clicked item.
                ImagesSliderViewHolder.this.getOnItemClick().invoke(item);
            }
        });
        Unit unit = Unit.INSTANCE;
        recyclerView.setAdapter(adapter);
    }

    public final void setOnItemClick(Function1<? super AssetSlideAdapter, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final RecyclerView getList() {
        return this.list;
    }

    public final Function1<AssetSlideAdapter, Unit> getOnItemClick() {
        return (Function1<AssetSlideAdapter, Unit>) this.onItemClick;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final void bind(ImagesSliderVm imagesSliderVm) {
        List items;
        List items2;
        // A null view model or a null item list counts as empty; this list decides the visibility
        // at the end.
        List visibleItems = (imagesSliderVm == null || (items2 = imagesSliderVm.getItems()) == null) ? CollectionsKt.emptyList() : items2;
        com.mikepenz.fastadapter.adapters.ModelAdapter adapter = this.itemAdapter;
        if (imagesSliderVm == null || (items = imagesSliderVm.getItems()) == null) {
            items = CollectionsKt.emptyList();
        }
        adapter.set(items);
        TextView textView = this.title;
        CharSequence title2 = imagesSliderVm != null ? imagesSliderVm.getTitle() : null;
        // With no view model or a null title, the text of R.string.attractions is used instead.
        if (title2 == null) {
            title2 = getString(R.string.attractions);
        }
        ViewExtensionsKt.setTextOrGone(textView, title2);
        // The whole slider is hidden when there are no items
        View root = getRoot();
        boolean hasItems = true ^ visibleItems.isEmpty();
        // 8 is View.GONE and 0 is View.VISIBLE; for example, a null or empty item list gives GONE
        // for the whole root, title included.
        int visibility = 8;
        if (hasItems) {
            visibility = 0;
        }
        root.setVisibility(visibility);
    }
}
