/*
 * List container for grouped document assets. setAssetGroups flattens a map of group names to
 * documents into a single row list: each group becomes a TitleItem header followed by one
 * AssetItem per document. FastAdapterDiffUtil then updates the adapter against its current rows.
 * The RecyclerView, this one ItemAdapter and the given event hooks are handed to ListContainer.
 */
package biz.i20.alridor.assetlist;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.alert.asset.DocumentAsset;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.list.section.asset.AssetItem;
import biz.i20.alridor.list.section.ListContainer;
import biz.i20.alridor.list.section.TitleItem;
import biz.i20.data.database.content.media.DocumentContent;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AssetListView extends ListContainer {
    /**
     * Kept so that setAssetGroups can replace its rows; it is the only adapter given to the
     * container.
     */
    private final ItemAdapter<ListItem<?, ?>> adapter;

    public AssetListView(RecyclerView list, ItemAdapter<ListItem<?, ?>> adapter,
            List<? extends EventHook<? extends ListItem<?, ?>>> eventHooks) {
        super(list, list, CollectionsKt.listOf(adapter), eventHooks);
        this.adapter = adapter;
    }
    public final void setAssetGroups(Map<String, ? extends List<DocumentContent>> groupedAssets) {
        Collection groups = new ArrayList(groupedAssets.size());
        Iterator<? extends Map.Entry<String, ? extends List<DocumentContent>>> iterator = groupedAssets.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, ? extends List<DocumentContent>> entry = iterator.next();
            String groupName = entry.getKey();
            TitleItem titleItem = new TitleItem(groupName);
            Iterable<DocumentContent> docs = entry.getValue();
            // collectionSizeOrDefault uses the size of docs when it is a Collection, and otherwise
            // 10, as the initial capacity.
            Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(docs, 10));

            for (DocumentContent doc : docs) {
                // second constructor argument is left to its default value
                items.add(new AssetItem(new DocumentAsset(doc, null)));
            }

            // each group is shown as its title followed by its assets
            groups.add(CollectionsKt.plus(CollectionsKt.listOf(titleItem), items));
        }
        // Example: {"A":[d1,d2],"B":[d3]} flattens to title A, d1, d2, title B, d3. A group with
        // an empty list still gets its title row.
        List flat = CollectionsKt.flatten(groups);
        // Diffs the new rows against the adapter's current ones and dispatches only the changes;
        // an empty map leaves the list empty.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.adapter, flat);
    }
}
