/*
 * Shows an entity's documents as a section of grouped lists. showEntity groups the entity's
 * documents with getDocumentsGrouped and binds them as an AssetGroupItem. bind then passes those
 * groups to the section's AssetListView, which rebuilds its rows. Each view holder is a
 * RecyclerView with one ItemAdapter and an AssetClickHook that hands tapped documents to the
 * activity given here.
 */
package biz.i20.alridor.assetlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.events.DocumentUtilsKt;
import biz.i20.alridor.chat.options.menu.EventOptions;
import biz.i20.alridor.list.section.BaseListSection;
import biz.i20.alridor.list.section.ListContainer;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.content.media.DocumentContent;

import com.mikepenz.fastadapter.adapters.ItemAdapter;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class AssetAdapter extends BaseListSection<AssetGroupItem, AssetListView> {
    /**
     * Passed to each AssetClickHook so that tapped documents are shown within this activity; every
     * new view holder gets its own hook.
     */
    private final AppCompatActivity activity;

    public AssetAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected AssetListView createViewHolder(Context ctx, ViewGroup parent) {
        RecyclerView l = ListContainer.Factory.createRecyclerViewWithDefaults(ListContainer.factory, ctx, null, null, 6, null);
        AssetClickHook assetClickHook = new AssetClickHook( this.activity);
        return new AssetListView(l, new ItemAdapter<>(), CollectionsKt.listOf(assetClickHook));
    }

    @Override
    public boolean isDisplayable(AssetGroupItem assetGroupItem) {
        // The section is used only when the event's dates let its documents show and it has at least one
        // document group; an empty map means nothing is shown.
        return EventOptions.defaults.applyDefaults(assetGroupItem.getEntity()) && !assetGroupItem.getGroups().isEmpty();
    }

    @Override
    public void bind(AssetGroupItem data) {
        super.bind(data);
        // getViewHolder can return null before any view exists; in that case the groups are not
        // pushed into a list.
        AssetListView holder = getViewHolder();
        if(holder != null) {
            holder.setAssetGroups(data.getGroups());
        }
    }

    /**
     * Builds the groups from the entity, keyed by group name, and goes through bind so that the
     * same path as any other bound item is used.
     */
    public final void showEntity(EntityWrapper entity) {
        Map<String, List<DocumentContent>> docGroups = DocumentUtilsKt.getDocumentsGrouped(entity);
        bind(new AssetGroupItem(entity, docGroups));
    }
}
