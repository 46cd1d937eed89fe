/*
 * Shows a dossier's streams as tabs and, for the selected tab, a paged list of that stream's
 * fragments. createView inflates the layout and emits on getStreamsSubject, whose constructor
 * subscription runs loadStreams: one cached request fills streams and rebuilds the tabs, while
 * progress, error and empty views take turns in infoMessagesContainer through showContent.
 * Selecting a tab looks up the stream at the same index in streams, starts a new PagingController
 * through loadPage and updates the description line. Clicked fragment items open a synopsis
 * screen, and Companion.createDossier builds the screen model whose dossier id and name
 * loadStreams and showCurrentStream read back.
 */
package biz.i20.alridor.videoset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.binding.ButtonOnlyBinding;
import biz.i20.alridor.binding.LoadingBinding;
import biz.i20.alridor.binding.ComponentVideoSetListBinding;
import biz.i20.alridor.binding.ItemEmptyConspectsInStreamBinding;
import biz.alridor.synopsis.items.EmptyConspectsItem;
import biz.i20.alridor.videoset.expand.VideoSetExpandItem;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.componentdsl.PagingController;
import biz.i20.alridor.video.model.Video;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.navigation2.RegionScreenBuilder;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.template.factory.TemplateFactory;
import biz.i20.alridor.ui.widget.DividerItemDecoration;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import app.tracking.TrackingKt;
import app.ui.util.AttributeDimensionReader;

import com.google.android.material.tabs.TabLayout;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class VideoSetListFragment extends ViewComponentBase {
    public static final Companion Companion = new Companion(null);
    /**
     * Controller for the selected stream's fragments; null until the first tab selection, then
     * replaced by loadPage on each later selection.
     */
    private PagingController<VideoSetExpandItem> pagingController;
    /**
     * Assigned in createView; every access below first throws through
     * throwUninitializedPropertyAccessException if createView has not run yet.
     */
    private ComponentVideoSetListBinding binding;
    /**
     * Holds the current stream's fragment items; cleared on each tab change and refilled by
     * PagingCallback.onDataLoaded.
     */
    private final ItemAdapter<ListItem<?, ?>> itemAdapter = new ItemAdapter<>();
    /**
     * Placed after itemAdapter in the same FastAdapter and holds only the end-of-list item that
     * onEndReached sets.
     */
    private final ItemAdapter<ListItem<?, ?>> footerAdapter = new ItemAdapter<>();
    /**
     * Shared by every controller loadPage creates, so page results always reach the same two
     * adapters.
     */
    private final VideoSetListFragment.PagingCallback pagingCallback;
    /**
     * Each emission reruns loadStreams; both createView and the error view's retry button go
     * through it.
     */
    private final BehaviorSubject<Unit> getStreamsSubject;
    /**
     * Built on first use in createView; later calls to getTabListener return the same listener
     * object.
     */
    private final Lazy tabListener;
    /**
     * Streams in tab order: tab i is matched to entry i, which is how onTabSelected finds a tab's
     * stream.
     */
    private final List<Video> streams;

    public VideoSetListFragment(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        // Reads pagingController when invoked, so it uses whichever controller loadPage last
        // installed, and does nothing before the first tab selection creates one.
        this.pagingCallback = new VideoSetListFragment.PagingCallback(this.itemAdapter, this.footerAdapter, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PagingController<VideoSetExpandItem> controller = pagingController;
                if (controller != null) {
                    controller.load();
                }

                return Unit.INSTANCE;
            }
        });
        BehaviorSubject<Unit> subject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.create()");
        this.getStreamsSubject = subject;
        this.tabListener = LazyKt.lazy(new Function0<TabLayout.OnTabSelectedListener>() {
            @Override
            public TabLayout.OnTabSelectedListener invoke() {
                return createTabListener();
            }
        });
        // Subscribed before anything is emitted: the BehaviorSubject starts with no value, so
        // loadStreams first runs when createView emits, after binding is set. Errors on the
        // subject are dropped by ErrorIgnorer.
        Disposable disposable = this.getStreamsSubject.subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                loadStreams();
            }
        }, ErrorIgnorer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "getStreamsSubject.subscr…{ initGetStreams() }, {})");
        TrackingKt.track(disposable, this);
        // Assigning streams after the subscription works because the subject holds no value yet,
        // so loadStreams cannot run before this line.
        this.streams = new ArrayList<>();
    }

    private final TabLayout.OnTabSelectedListener getTabListener() {
        return (TabLayout.OnTabSelectedListener) this.tabListener.getValue();
    }

    /**
     * Shows progress, then subscribes to the same request twice: once to fill streams and once to
     * build the tabs. The answer is taken once and handed to both on the main thread, streams first,
     * so the tabs line up with streams.
     */
    private final void loadStreams() {
        this.showProgress(true);
        // EXTRA_DOSSIER_ID is put into the component object by Companion.createDossier. Without
        // cache() each subscribe below would start its own request.
        Single streamsSingle = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                .getStreamsByDossier(this.getComponentObject().getInt("EXTRA_DOSSIER_ID"), 0, 1000).observeOn(AndroidSchedulers.mainThread()).cache();
        Consumer<ListResponse<Video>> addStreams = new Consumer<ListResponse<Video>>() {
            @Override
            public final void accept(ListResponse<Video> response) {
                streams.addAll(response.getData());
            }
        };
        // Errors on this branch are only logged through ErrorLogger; the tab chain receives the
        // same cached error and is the one that shows the error view.
        Disposable streamsDisposable = streamsSingle.subscribe(addStreams, new FunctionConsumer(ErrorLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(streamsDisposable, "getStreamsObservable\n   …ll(it.data) }, Timber::e)");
        TrackingKt.track(streamsDisposable, this);
        // Throws if createView has not assigned binding; the same check precedes every binding
        // access in this class.
        ComponentVideoSetListBinding streamsBinding = this.binding;
        if (streamsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        final TabLayout tabLayout = streamsBinding.streamsList;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.streamsList");
        // Example: a response with three streams clears the old tabs, emits three Videos, turns
        // each into a title and then a new tab, and collects a list of three tabs; an empty
        // response yields an empty list, which the subscriber turns into the empty state.
        Disposable tabsDisposable = streamsSingle.map(new FunctionMapper(StreamDataProperty.INSTANCE))
                .doOnSuccess(new TabListUpdater<>(tabLayout))
                .flatMapObservable(StreamsFlattener.INSTANCE)
                .map(StreamTitleSelector.INSTANCE)
                .map(new TabCreator<>(tabLayout))
                .toList()
                .subscribe(new Consumer<List<TabLayout.Tab>>() {
                    @Override
                    public final void accept(List<TabLayout.Tab> tabs) {
                        // showEmptyState(false) also removes the progress view and reveals the
                        // list, because showContent clears infoMessagesContainer in both cases.
                        showEmptyState(tabs.isEmpty());
                        // 0 is TabLayout.MODE_SCROLLABLE. In fixed mode the strip never scrolls,
                        // so the overflow check below could never see overflow; starting
                        // scrollable lets it detect tabs that do not fit.
                        tabLayout.setTabMode(0);
                        Intrinsics.checkNotNullExpressionValue(tabs, "it");
                        Iterator<TabLayout.Tab> iterator = tabs.iterator();

                        while (iterator.hasNext()) {
                            tabLayout.addTab(iterator.next());
                        }

                        // With no tabs getTabAt(0) is null and nothing is selected; otherwise the
                        // first stream becomes current through the tab listener.
                        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                        }

                        AttributeDimensionReader.instance.doOnGlobalLayout(tabLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public final void onGlobalLayout() {
                                // Fixed tabs when they all fit, scrollable tabs otherwise
                                int scrollable = !tabLayout.canScrollHorizontally(1) && !tabLayout.canScrollHorizontally(-1) ? 0 : 1;
                                // Example: tabs that fit in the width give scrollable = 0 and mode
                                // 1 (MODE_FIXED); overflow in either direction gives 1 and mode 0
                                // (MODE_SCROLLABLE).
                                tabLayout.setTabMode(scrollable ^ 1);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        Intrinsics.checkNotNullExpressionValue(throwable, "it");
                        // Replaces the progress view with the error view, whose button retries
                        // through refreshStreams.
                        showError(true, throwable);
                        Timber.e(throwable);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(tabsDisposable, "getStreamsObservable\n   …  Timber.e(it)\n        })");
        TrackingKt.track(tabsDisposable, this);
    }

    /**
     * Emitting on the subject runs loadStreams through the constructor's subscription, the same
     * path createView uses.
     */
    private final void refreshStreams() {
        this.getStreamsSubject.onNext(Unit.INSTANCE);
    }

    /**
     * With error true, inflates the error layout and wires its button to refreshStreams; with
     * false, passes null so showContent only clears the message container and reveals the list.
     */
    private final void showError(boolean error, Throwable throwable) {
        View messageView;
        if (error) {
            ComponentVideoSetListBinding contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ViewGroup content = contentBinding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            LayoutInflater inflater = LayoutInflater.from(content.getContext());
            int layoutId = LayoutIds.item_error_empty;
            ComponentVideoSetListBinding containerBinding = this.binding;
            if (containerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            FrameLayout messageContainer = containerBinding.infoMessagesContainer;
            Intrinsics.checkNotNullExpressionValue(messageContainer, "binding.infoMessagesContainer");
            // Inflated with attachToParent false: the container only supplies layout params, and
            // showContent adds the view after clearing the old message.
            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, messageContainer, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(… messageContainer, false)");
            ButtonOnlyBinding errorBinding = (ButtonOnlyBinding) inflated;
            errorBinding.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    refreshStreams();
                }
            });
            messageView = errorBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(messageView, "when (error) {\n        i…ng.root\n        }\n      }");
        } else {
            messageView = null;
        }

        this.showContent(error, messageView);
    }

    /**
     * Same pattern as showError with the fullscreen progress layout and no click handling; the
     * progress view stays until a later showEmptyState or showError call clears or replaces it.
     */
    private final void showProgress(boolean loading) {
        View progressView;
        if (loading) {
            ComponentVideoSetListBinding contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ViewGroup content = contentBinding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            LayoutInflater inflater = LayoutInflater.from(content.getContext());
            int layoutId = LayoutIds.item_fullscreen_progress;
            ComponentVideoSetListBinding containerBinding = this.binding;
            if (containerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, containerBinding.infoMessagesContainer, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…MessagesContainer, false)");
            progressView = ((LoadingBinding) inflated).getRoot();
        } else {
            progressView = null;
        }

        this.showContent(loading, progressView);
    }

    /**
     * Shows the empty-stream layout when the response produced no tabs; with false it clears
     * whatever message is shown, which is how a successful load removes the progress view.
     */
    private final void showEmptyState(boolean empty) {
        View emptyView;
        if (empty) {
            ComponentVideoSetListBinding contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ViewGroup content = contentBinding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            LayoutInflater inflater = LayoutInflater.from(content.getContext());
            int layoutId = LayoutIds.item_empty_conspects_in_stream;
            ComponentVideoSetListBinding containerBinding = this.binding;
            if (containerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, layoutId, containerBinding.infoMessagesContainer, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…MessagesContainer, false)");
            emptyView = ((ItemEmptyConspectsInStreamBinding) inflated).getRoot();
        } else {
            emptyView = null;
        }

        this.showContent(empty, emptyView);
    }

    // Replaces the list content with the given message view, or shows the content again
    private final void showContent(boolean showMessage, View messageView) {
        ComponentVideoSetListBinding contentBinding = this.binding;
        if (contentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Clearing first keeps at most one message view in the container, and also removes the old
        // message when showMessage is false.
        contentBinding.infoMessagesContainer.removeAllViews();
        ViewGroup content;
        if (showMessage) {
            contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            content = contentBinding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            // 8 is View.GONE, so the list area takes no space while a message is shown.
            content.setVisibility(8);
            contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            contentBinding.infoMessagesContainer.addView(messageView);
        } else {
            contentBinding = this.binding;
            if (contentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            content = contentBinding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            // 0 is View.VISIBLE.
            content.setVisibility(0);
        }

    }

    /**
     * Reached only through the lazy tabListener, so it runs once per component.
     */
    private final TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the selected tab again retries a failed load of its fragments; a list
                // already shown or a load on its way is left alone.
                PagingController<VideoSetExpandItem> controller = pagingController;
                if (controller != null && itemAdapter.getAdapterItemCount() == 0) {
                    controller.load();
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                int position = tab.getPosition();
                // Tab i is matched to streams entry i; the size check skips a tab without an
                // entry, e.g. position 2 while streams holds two Videos.
                if (streams.size() > position) {
                    // dataLayerId keys the fragment requests that loadPage sends.
                    int dataLayerId = streams.get(position).getDataLayerId();
                    loadPage(dataLayerId);
                    showCurrentStream(streams.get(position));
                }

            }

            // Nothing to undo here: loadPage cancels the old controller when the next selection
            // arrives.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
    }

    /**
     * Builds "<dossier name>: <description>", e.g. name "Physics" and description "Lecture 1" give
     * "Physics: Lecture 1"; it uses the description even when the tab shows the short title.
     */
    private final void showCurrentStream(Video stream) {
        StringBuilder text = new StringBuilder();
        text.append(this.getComponentObject().getString("EXTRA_DOSSIER_NAME"));
        text.append(": ");
        text = text.append((CharSequence) stream.getDescription());
        ComponentVideoSetListBinding descriptionBinding = this.binding;
        if (descriptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView description = descriptionBinding.currentStreamDescription;
        Intrinsics.checkNotNullExpressionValue(description, "binding.currentStreamDescription");
        description.setText((CharSequence) text.toString());
    }

    private final void loadPage(final int dataLayerId) {
        PagingController<VideoSetExpandItem> previous = this.pagingController;
        // Only one controller is live at a time: the previous one is cancelled before it is
        // replaced, and the shared itemAdapter is emptied of the old stream's items.
        if (previous != null) {
            previous.cancel();
        }

        this.itemAdapter.clear();
        // The loader receives a page number and returns that page as list items; pagingCallback
        // receives the results.
        PagingController<VideoSetExpandItem> controller = PagingController.Companion.create(new Function1<Integer, Single<List<VideoSetExpandItem>>>() {
            @Override
            public Single<List<VideoSetExpandItem>> invoke(Integer page) {
                return this.load(page.intValue());
            }

            // Page p asks for 1000 fragments with (p - 1) * 1000 as the second argument: page 1
            // gives 0, page 2 gives 1000, page 3 gives 2000.
            public final Single<List<VideoSetExpandItem>> load(int page) {
                Single<ListResponse<Video>> response = ((ProtobrainClient) ProtobrainClient.Companion.getInstance())
                        .getFragmentsByDataLayer(dataLayerId, (page - 1) * 1000, 1000);
                // Unwraps the response list, emits its Videos one by one, wraps each in a
                // VideoSetExpandItem tied to this component and gathers them into one list,
                // delivered on the main thread because the callback then updates adapters.
                Single items = response.map(new FunctionMapper(StreamListProperty.INSTANCE))
                        .flatMapObservable(StreamsFlattenerPage.INSTANCE)
                        .map(new Function<Video, VideoSetExpandItem>() {
                            @Override
                            public final VideoSetExpandItem apply(Video it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                return new VideoSetExpandItem(VideoSetListFragment.this, it);
                            }
                        }).toList().observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(items, "ProtobrainApiManager.cur…dSchedulers.mainThread())");
                return items;
            }
        }, pagingCallback);
        this.pagingController = controller;
        // The new controller loads its first page at once.
        if (controller != null) {
            controller.load();
        }

    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_video_set_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…_set_list, parent, false)");
        ComponentVideoSetListBinding listBinding = (ComponentVideoSetListBinding) inflated;
        // binding must be set before the onNext below, because loadStreams reads it straight away.
        this.binding = listBinding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        listBinding.setLifecycleOwner(getCurrentActivity());
        // Drops streams from an earlier view of this component, since loadStreams only appends and
        // tab indexes must start from 0 again.
        this.streams.clear();
        DividerItemDecoration divider = new DividerItemDecoration(ctx, 1, null, 4, null);
        Drawable drawable = ContextCompat.getDrawable(ctx, DrawableIds.divider_dark);
        Intrinsics.checkNotNull(drawable);
        divider.setDivider(drawable);
        ComponentVideoSetListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView list = currentBinding.list;
        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
        // itemAdapter comes before footerAdapter, so the end-of-list item always follows the
        // fragments.
        FastAdapter fastAdapter = FastAdapter.Companion.with((java.util.Collection) CollectionsKt.listOf(new ItemAdapter[]{this.itemAdapter, this.footerAdapter}));
        fastAdapter.setOnClickListener(new Function4() {
            public Boolean onItemClick(View view, IAdapter<ListItem<?, ?>> adapter, ListItem<?, ?> item, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(item, "item");
                // Only fragment items navigate; a click on the footer item or any other type does
                // nothing, yet every click is reported as handled by returning true.
                if (item instanceof VideoSetExpandItem) {
                    Video video = (Video) ((VideoSetExpandItem) item).getModel();
                    executeAction(NavigationActions.instance.synopsisAction(video, "SCREEN_STREAM"));
                }

                return Boolean.TRUE;
            }

            @Override
            public Object invoke(Object view, Object adapter, Object item, Object position) {
                return this.onItemClick((View) view, (IAdapter) adapter, (ListItem) item, ((Number) position).intValue());
            }
        });
        Unit unit = Unit.INSTANCE;
        list.setAdapter(fastAdapter);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.list.addItemDecoration(divider);
        // Runs loadStreams synchronously through the subject; the answer arrives in a later
        // main-thread message because of observeOn, so the tab listener attached just below is in
        // place before any tab is added.
        this.getStreamsSubject.onNext(unit);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.streamsList.addOnTabSelectedListener(this.getTabListener());
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ViewGroup content = currentBinding.content;
        Intrinsics.checkNotNullExpressionValue(content, "binding.content");
        // Keeps the list area hidden until a response comes in; showEmptyState(false) in the tab
        // subscriber is what makes it visible again.
        content.setVisibility(8);
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Receives PagingController events for the current stream and applies them to the adapters:
     * loaded data replaces itemAdapter's items, the end of data adds one footer item, and errors
     * are logged.
     */
    public static final class PagingCallback implements PagingController.Callback {
        private final ItemAdapter<ListItem<?, ?>> adapter;
        private final ItemAdapter<ListItem<?, ?>> footerAdapter;
        /**
         * One end-of-list item reused for every onEndReached call.
         */
        private final EmptyConspectsItem pageState;

        public PagingCallback(ItemAdapter<ListItem<?, ?>> adapter, ItemAdapter<ListItem<?, ?>> footerAdapter, Function0<Unit> onErrorRefresh) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(footerAdapter, "footerAdapter");
            Intrinsics.checkNotNullParameter(onErrorRefresh, "onErrorRefresh");
            this.adapter = adapter;
            this.footerAdapter = footerAdapter;
            this.pageState = new EmptyConspectsItem();
        }

        private final void handleLoadError() {
        }

        @Override
        public void onDataLoaded(boolean refresh, List data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // FastAdapterDiffUtil diffs data against the current items and applies the changes,
            // leaving the adapter holding exactly data.
            FastAdapterDiffUtil.INSTANCE.set(this.adapter, data);
        }

        @Override
        public void onLoadingStarted(boolean refresh) {
        }

        @Override
        public void onLoadingFinished(boolean refresh) {
        }

        @Override
        public void onEndReached(boolean refresh) {
            // set replaces the footer's contents, so repeated calls still leave exactly one item.
            this.footerAdapter.set(CollectionsKt.listOf(this.pageState));
        }

        @Override
        public void onError(boolean refresh, Throwable throwable) {
            Timber.e(throwable);
            // Every error is logged; only non-refresh errors go on to handleLoadError.
            if (!refresh) {
                this.handleLoadError();
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the screen for one dossier: a VIDEO_SET_LIST component carrying the id and name
         * that loadStreams and showCurrentStream read back, placed in the content region of a
         * content template whose name is the title.
         */
        public final ScreenModel createDossier(String title, int dossierId) {
            Intrinsics.checkNotNullParameter(title, "title");
            ScreenBuilder.TopbarBuilder componentBuilder = (new TemplateFactory()).createTypeSpec("VIDEO_SET_LIST");
            componentBuilder.put("EXTRA_DOSSIER_ID", dossierId);
            componentBuilder.put("EXTRA_DOSSIER_NAME", title);
            ViewComponentObject component = componentBuilder.getComponent();
            RegionScreenBuilder screenBuilder = (new TemplateFactory()).createTemplate("content");
            screenBuilder.setName(title);
            screenBuilder.addComponent(component, "content");
            return screenBuilder.build();
        }
    }
}
