/*
 * Turns a list of entity wrappers into asset rows. Each entity becomes a MediaItem, the items are
 * ordered by type, and each is wrapped in the matching asset model and then in an AssetItem; the
 * result is diffed into the single adapter. The RecyclerView serves as both root and list, and
 * passing one adapter to ListContainer makes it install a FastAdapter on that view. setMediaItems
 * can be called repeatedly, and each call replaces the whole list.
 */
package biz.i20.alridor.list.section.asset;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import com.mikepenz.fastadapter.listeners.EventHook;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.alert.asset.AssetItemModel;
import biz.i20.alridor.alert.asset.AudioAsset;
import biz.i20.alridor.alert.asset.DocumentAsset;
import biz.i20.alridor.alert.asset.GalleryAsset;
import biz.i20.alridor.alert.asset.VideoAsset;
import biz.i20.alridor.list.section.ListContainer;
import biz.i20.data.database.content.media.AudioContent;
import biz.i20.data.database.content.media.DocumentContent;
import biz.i20.data.database.content.media.MediaItem;
import biz.i20.data.database.content.media.VideoContent;
import biz.i20.data.database.gallery.MediaGallery;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

// list of media item
// medias could be MediaGallery,AudioContent,VideoContent,DocumentContent
public final class MediaListSection
        extends ListContainer {

    public MediaListSection(@NotNull RecyclerView list, @NotNull ItemAdapter<ListItem<?, ?>> mediasAdapter,
                            @NotNull List<? extends EventHook<? extends ListItem<?, ?>>> eventHooks) {
        // Passing list twice makes the RecyclerView the root view as well; the one-element adapter
        // list makes ListContainer install a FastAdapter.
        super(list, list, CollectionsKt.listOf(mediasAdapter), eventHooks);

        this.mediasAdapter = mediasAdapter;
    }

    public final void setMediaItems(@NotNull List<EntityWrapper> data) {
        MediaItem.MediaItemFactory creator = MediaItem.MediaItemFactory;
        Collection mediaItemList = new ArrayList();

        for (Object element : data) {

            MediaItem it = creator.create((EntityWrapper) element);
            // Entities the factory cannot turn into a MediaItem come back as null and are dropped.
            if (it != null) {
                mediaItemList.add(it);
            }
        }


        // sortedWith is stable, so items of the same type keep their input order.
        Iterable mediaItems = CollectionsKt.sortedWith(mediaItemList, (Comparator) (new TypeComparator()));
        // Every audio item in sorted order; each AudioAsset receives this same list.
        List audios = CollectionsKt.filterIsInstance(mediaItems, AudioContent.class);

        Collection assetList = new ArrayList();

        Iterator mediaIterator = mediaItems.iterator();

        while (mediaIterator.hasNext()) {
            Object mediaItem = mediaIterator.next();
            Object asset;

            if ((mediaItem instanceof AudioContent)) {
                asset = new AudioAsset((AudioContent) mediaItem, audios);
            } else if ((mediaItem instanceof VideoContent)) {
                asset = new VideoAsset((VideoContent) mediaItem);
            } else if ((mediaItem instanceof DocumentContent)) {
                asset = new DocumentAsset((DocumentContent) mediaItem, null);
            } else if ((mediaItem instanceof MediaGallery)) {
                asset = new GalleryAsset((MediaGallery) mediaItem);
            } else {
                // Media items of any other class get no asset and are left out of the list.
                asset = null;
            }

            if (asset != null) {
                assetList.add(asset);
            }
        }

        Iterable assets = (List) assetList;
        Collection items = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(assets, 10)));
        Iterator assetIterator = assets.iterator();

        while (assetIterator.hasNext()) {
            Object asset = assetIterator.next();
            items.add(new AssetItem((AssetItemModel) asset));
        }

        // Diffs the new items against the adapter's current ones and applies only the changes
        // rather than resetting the whole list.
        FastAdapterDiffUtil.INSTANCE.set(this.mediasAdapter, (List) items);
    }

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private static final List<String> ORDERED_TYPES;
    private final ItemAdapter<ListItem<?, ?>> mediasAdapter;

    @NotNull
    public static final List<String> getOrderedTypes() {
        return ORDERED_TYPES;
    }

    // orders media items by the position of their type in the ordered type lists
    private final class TypeComparator implements Comparator<MediaItem<?>> {
        public TypeComparator() {
        }

        @Override
        public int compare(@NotNull MediaItem<?> o1, @NotNull MediaItem<?> o2) {
            // Items are ranked by their type's index in ORDERED_TYPES. Example: audio (0) against
            // video (2) gives -2, so audio comes first; a type that is not listed has index -1 and
            // so sorts before every listed type. Indexes run from -1 to 7, so the subtraction
            // cannot overflow.
            return companion.getTypes().indexOf(o1.getType()) - companion.getTypes().indexOf(o2.getType());
        }
    }

    public static final class Companion {
        @NotNull
        public final List<String> getTypes() {
            return MediaListSection.getOrderedTypes();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The order of this list is the display order: audio first, images last.
        ORDERED_TYPES = CollectionsKt.listOf(new String[]{"audio", "assetAudio", "video", "assetVideo", "document", "assetGallery", "assetImage", "image"});
    }
}
