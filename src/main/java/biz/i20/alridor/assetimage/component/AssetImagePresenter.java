/*
 * Presents the images linked to the entity in an EntityHolder inside an image slider view holder.
 * When a view is attached, onViewSet installs a click listener and calls loadAssetImages. That
 * method groups the entity's "assetImage" links, builds a view model with an optional title and
 * one slide per image, and binds it. updateEntity swaps the entity and rebinds the same way. A
 * slide tap regroups the links of the current entity and hands the full list, with the tapped
 * image, to the photo viewer in the activity.
 */
package biz.i20.alridor.assetimage.component;

import android.app.Activity;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.place.assetslide.AssetSlideAdapter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.ImageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AssetImagePresenter extends AlertItemAdapter<ImagesSliderViewHolder> {
    /**
     * The activity the photo viewer is shown in.
     */
    private final Activity activity;
    /**
     * Holds the entity whose images are shown; it holds null when made by Factory.create, until
     * updateEntity runs.
     */
    private final EntityHolder interactor;

    /**
     * Shared factory; create pairs the activity with an empty holder.
     */
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        /**
         * Delegates to the private constructor; callers pass null for the marker, which is not
         * used.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AssetImagePresenter create(Activity a) {
            return new AssetImagePresenter(a, new EntityHolder(null));
        }
    }

    public AssetImagePresenter(Activity activity, EntityHolder interactor) {
        super(ImagesSliderViewHolder.Companion);
        this.activity = activity;
        this.interactor = interactor;
    }

    /**
     * Static hop that lets the listener class below reach the private click handler.
     */
    public static final void dispatchImageAssetClick(AssetImagePresenter presenter, AssetSlideAdapter item) {
        presenter.onImageAssetClick(item);
    }

    /**
     * Uses the same first-group rule as loadAssetImages but ignores the title. It is called at tap
     * time, so it reflects any entity set since by updateEntity.
     */
    private final List<EntityWrapper> collectImages(EntityWrapper entity) {
        List<EntityWrapper> list = CollectionsKt.firstOrNull(entity.groupLinksByType("assetImage").values());

        if (list == null) {
            list = new ArrayList<>();
        }

        return list;
    }

    /**
     * Browses the images linked to the shown entity, starting at the clicked image.
     */
    private final void onImageAssetClick(AssetSlideAdapter slide) {
        EntityWrapper clickedItem = ((ImageContent) slide.getModel()).getEntity();

        // The image list is rebuilt from the current entity on every tap rather than cached.
        FavoritesKt.showFavoritesInActivity(NavigationActions.instance.photosAction(clickedItem, collectImages(interactor.getEntity())), activity);
    }

    private final void loadAssetImages() {
        EntityWrapper book = interactor.getEntity();

        // Stays null when the holder has no entity, and that null is what gets bound.
        ImagesSliderVm vm = null;
        if (book != null) {
            // Example: {"Museum": [x]} gives the title "Museum" and one slide, while the single
            // key "assetImage" gives a null title.
            Map<String, List<EntityWrapper>> map = book.groupLinksByType("assetImage");
            String key = CollectionsKt.firstOrNull(map.keySet());
            // a group key other than the plain type name is shown as the title
            String assetTitle = key != null && !Intrinsics.areEqual(key, "assetImage") ? key : null;

            List<EntityWrapper> items = CollectionsKt.firstOrNull(map.values());
            if (items == null) {
                items = new ArrayList<>();
            }

            // Capacity equals the list size, because items is a collection.
            ArrayList<ImageContent> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (EntityWrapper event : items) {
                ImageContent item = new ImageContent(event);
                destination.add(item);
            }

            ArrayList<AssetSlideAdapter> imageSlideItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
            for (ImageContent entity : destination) {
                imageSlideItems.add(new AssetSlideAdapter(entity));
            }

            // The title may be null and the slide list may be empty.
            vm = new ImagesSliderVm(assetTitle, imageSlideItems);
        }

        // With no holder nothing is bound; onViewSet calls this again once a view is set.
        ImagesSliderViewHolder holder = getView();
        if (holder != null) {
            holder.bind(vm);
        }
    }

    @Override
    public void onViewSet(ImagesSliderViewHolder v) {
        super.onViewSet(v);
        // Local function-reference class that adapts the one-argument Kotlin function type to the
        // presenter's click handler, with the given presenter as its receiver.
        final class ImageAssetClickListener extends FunctionReferenceImpl implements Function1 {
            ImageAssetClickListener(AssetImagePresenter presenter) {
                super(1, presenter, AssetImagePresenter.class, "onImageAssetClick", "onImageAssetClick(Lbiz/i20/alridor/ng/engine/component/entity/place/locality/AssetImageSlideItem;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                // The argument arrives as an Object and is cast to a slide item.
                onImageAssetClick((AssetSlideAdapter) o);
                return Unit.INSTANCE;
            }

            public final void onImageAssetClick(AssetSlideAdapter adapter) {
                AssetImagePresenter.dispatchImageAssetClick((AssetImagePresenter) this.receiver, adapter);
            }
        }

        // The listener is installed before the first bind in loadAssetImages.
        v.setOnItemClick(new ImageAssetClickListener(this));

        loadAssetImages();
    }

    public final void updateEntity(EntityWrapper e) {
        // Store first, then reload, so both the bound slides and later taps use the new entity.
        interactor.setEntity(e);

        loadAssetImages();
    }
}
