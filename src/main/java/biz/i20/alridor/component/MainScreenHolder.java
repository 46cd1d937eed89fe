/*
 * Main synopsis list screen built on the shared list base. Its FastAdapter chains three item
 * adapters: a head adapter holding an advertising item and a video-set list, the synopsis items,
 * and the page items. The three modules are built lazily on first access. The head modules appear
 * only once createView has added them, and onStart reloads the advertising item each time the
 * screen starts.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.ad.banner.AdvertisingItem;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.analytics.ScreenEventLogger;
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager;
import biz.alridor.synopsis.emptydata.MainEmptyDataInfoItem;
import biz.i20.alridor.videoset.list.VideoSetListAdapter;
import biz.i20.data.database.wrapper.PageViewModel;

import com.mikepenz.fastadapter.FastAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainScreenHolder extends SynopsisListFragment {
    /**
     * Head adapter, first in the chain so its rows come before the synopses; only createView fills
     * it.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<com.mikepenz.fastadapter.IItem<?>> adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    private final Lazy contentModule;
    private final Lazy stateModule;
    private final Lazy commentModule;

    public MainScreenHolder(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        contentModule = LazyKt.lazy(new MainScreenHolder.AdvertisingItemFactory());
        stateModule = LazyKt.lazy(StateModuleFactory.instance);
        commentModule = LazyKt.lazy(new MainScreenHolder.VideoSetListAdapterFactory());
    }

    private final AdvertisingItem getContentModule() {
        return (AdvertisingItem) contentModule.getValue();
    }

    private final MainEmptyDataInfoItem getStateModule() {
        return (MainEmptyDataInfoItem) stateModule.getValue();
    }

    private final VideoSetListAdapter getCommentModule() {
        return (VideoSetListAdapter) commentModule.getValue();
    }

    @Override
    protected FastAdapter<com.mikepenz.fastadapter.IItem<?>> createAdapter() {
        // The adapter order sets the on-screen order: head modules, then synopsis items, then page
        // items.
        return FastAdapter.Companion.with((java.util.List) CollectionsKt.listOf(new com.mikepenz.fastadapter.adapters.ItemAdapter[]{
                adapter, getItems(), getPageItems()}));
    }

    @Override
    protected String getScreenTag() {
        return "SCREEN_MAIN";
    }

    @Override
    protected void loadNextPage() {
        // With no synopses loaded yet, a next-page request becomes a full reload, so the first
        // page is fetched.
        if (getItems().getAdapterItemCount() == 0) {
            super.reloadSynopses();
        } else {
            super.loadNextPage();
        }

    }

    @Override
    protected void trackScreen() {
        ScreenEventLogger.logEnterScreen("SCREEN_MAIN");
    }

    @Override
    protected SynopsisListManager provideProtobrainManager() {
        return SynopsisListManager.FACTORY.createDefault();
    }

    @Override
    protected void showEmpty(boolean empty) {
        // The same state item also serves as the loading row in setLoading.
        updateItem(empty, getStateModule());
    }

    @Override
    public void onStart() {
        super.onStart();
        // If createView has not run yet, this call is what builds the advertising item through its
        // lazy holder.
        getContentModule().reload();
    }

    @Override
    protected void setLoading(boolean loading) {
        int position;
        // The position is looked up in the page items adapter, the same adapter removal below
        // targets by that index.
        position = getPageItems().getAdapterPosition(getStateModule());
        // The position is read before the add, so it reflects the page items as they were when the
        // call began.
        if (loading) {
            getPageItems().add(new ListItem[]{getStateModule()});
        } else if (position > -1) {
            getPageItems().remove(position);
        }

    }

    @Override
    protected void showProgress(boolean show) {
        updateItem(show, getProgressPageItem());
    }

    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        View view = super.createView(ctx, viewGroup);
        // The advertising item is added before the video-set list, which fixes their order at the
        // top of the list.
        this.adapter.add(new com.mikepenz.fastadapter.IItem[]{getContentModule()});
        this.adapter.add(new com.mikepenz.fastadapter.IItem[]{getCommentModule()});
        return view;
    }

    /**
     * Lazy initializer for the advertising item; it reads the current activity on first use, not
     * when the holder is built.
     */
    private final class AdvertisingItemFactory extends Lambda<AdvertisingItem> implements Function0<AdvertisingItem> {
        public AdvertisingItemFactory() {
            super(0);
        }

        @Override
        public final AdvertisingItem invoke() {
            return new AdvertisingItem(MainScreenHolder.this.getCurrentActivity(), MainScreenHolder.this);
        }
    }

    /**
     * Lazy initializer that builds the video-set list with this holder passed in.
     */
    private final class VideoSetListAdapterFactory extends Lambda<VideoSetListAdapter> implements Function0<VideoSetListAdapter> {
        public VideoSetListAdapterFactory() {
            super(0);
        }

        @Override
        public final VideoSetListAdapter invoke() {
            return new VideoSetListAdapter(MainScreenHolder.this);
        }
    }
}
