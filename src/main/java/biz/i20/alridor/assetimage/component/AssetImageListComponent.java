/*
 * Builds a list section of the images linked to the current database entry. The constructor reads
 * the "assetImage" link groups once, keeping the first key as an optional title and the first
 * value list as the images. createView creates the slider holder and attaches a FastAdapter around
 * the still-empty item adapter. onViewCreated then fills that adapter with one slide per image and
 * sets the title, so createView must run before it. A tap on a slide opens the photo viewer with
 * the tapped image and the whole list.
 */
package biz.i20.alridor.assetimage.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.place.assetslide.AssetSlideAdapter;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.ImageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class AssetImageListComponent extends AbstractPart {
    /**
     * A null title makes onViewCreated show the attractions string resource instead.
     */
    private final String title;
    /**
     * Never null because it falls back to an empty list, and its emptiness decides shouldShow.
     */
    private final List<EntityWrapper> images;
    /**
     * Created empty here and filled only in onViewCreated.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AssetSlideAdapter> adapter;
    /**
     * Set in createView; onViewCreated reads it for the title, the slides' root and visibility.
     */
    private ImagesSliderViewHolder view;

    public AssetImageListComponent(ViewComponentBase parentComponent) {
        super(parentComponent);
        // Example: the map {"Gallery": [a, b]} gives the title "Gallery" and two images, while an
        // empty map gives a null title and no images. Keys and values are read separately with
        // firstOrNull.
        Map<String, List<EntityWrapper>> map = getDatabase().groupLinksByType("assetImage");
        String key = CollectionsKt.firstOrNull(map.keySet());
        // a group key other than the plain type name is shown as the title
        title = key != null && !Intrinsics.areEqual(key, "assetImage")
                ? key
                : null;

        List<EntityWrapper> values = CollectionsKt.firstOrNull(map.values());
        // An empty map yields an empty list, so shouldShow returns false.
        if (values == null)
            values = new ArrayList<>();
        images = values;
        adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        ImagesSliderViewHolder h = ImagesSliderViewHolder.Companion.createHolder(ctx, parent);
        this.view = h;
        RecyclerView list = h.getList();
        // The FastAdapter wraps the single item adapter, so items set on it later appear in the
        // list.
        com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(adapter);
        fastAdapter.setOnClickListener(new Function4() {
            @Override
            public Object invoke(Object view, Object adapter, Object item, Object position) {
                // The position arrives boxed as an Object and is unboxed through Number.
                return handleItemClick((View) view, (com.mikepenz.fastadapter.IAdapter) adapter, (AssetSlideAdapter) item, ((Number) position).intValue());
            }

            public Boolean handleItemClick(View view, com.mikepenz.fastadapter.IAdapter<AssetSlideAdapter> adapter, AssetSlideAdapter item, int position) {
                onItemClick(AssetImageListComponent.this, (ImageContent) item.getModel());
                // Returns false, reporting the click as not consumed to FastAdapter.
                return Boolean.FALSE;
            }
        });
        list.setAdapter(fastAdapter);
        // The section's root is the holder's root view, not the parent passed in.
        setRoot(view.getRoot());
        return getRoot();
    }

    /**
     * Static entry the click listener uses to reach the private openViewer.
     */
    public static final void onItemClick(AssetImageListComponent component, ImageContent item) {
        component.openViewer(item);
    }

    private final void openViewer(ImageContent item) {
        NavigationActions navigationActions = NavigationActions.instance;
        // Passes the tapped image's entity together with the full list of linked images read in
        // the constructor.
        FavoritesKt.showFavoritesFromComponent(navigationActions.photosAction(item.getEntity(), images), getComponent());
    }

    @Override
    public boolean shouldShow() {
        // Decided only by the links read at construction time.
        return !images.isEmpty();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);

        Activity activity = getComponent().getCurrentActivity();

        List<EntityWrapper> items = images;

        // collectionSizeOrDefault returns the size for a collection and 10 otherwise; images is a
        // List, so the capacity equals its size.
        ArrayList<ImageContent> content = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (EntityWrapper item : items) {
            content.add(new ImageContent(item));
        }

        // Each image becomes one slide item, keeping the order of images.
        ArrayList<AssetSlideAdapter> slides = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(content, 10));
        for (ImageContent entity : content) {
            slides.add(new AssetSlideAdapter(entity));
        }

        // Replaces any items the adapter held before.
        adapter.set(slides);

        TextView titleView = view.getTitle();
        // The fallback string is resolved through the current activity.
        titleView.setText(title == null ? activity.getString(R.string.attractions) : title);

        boolean visible = !slides.isEmpty();
        // Example: zero slides make the root gone, and one or more make it visible.
        ViewExtensionsKt.setVisibleOrGone(view.getRoot(), visible);
    }

}
