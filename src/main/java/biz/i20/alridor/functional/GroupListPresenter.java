/*
 * Drives a list of selectable groups. bindView stores the root view, attaches the item adapter to
 * the list and subscribes to the interactor. Each selection change goes to setData, which builds
 * sorted, letter-sectioned rows on a computation thread and hands them to setItems on the main
 * thread, and each search start shows the progress bar through showLoading. The view lookups in
 * showLoading and setItems throw if bindView has not run first. Subscriptions are registered with
 * the Trackable passed in, and every Trackable method forwards to it.
 */
package biz.i20.alridor.functional;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import io.reactivex.schedulers.Schedulers;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ui.divider.AlphabeticDividerItem;
import biz.i20.alridor.ui.groups.picker.GroupSelectionInteractor;
import biz.i20.alridor.groups.picker.item.GroupSelectionItem;
import biz.i20.alridor.groups.picker.item.GroupSelectionItemVm;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class GroupListPresenter implements Trackable {
    private final GroupSelectionInteractor interactor;
    private final Function0<Unit> onReadyClick;
    /**
     * When true, createItems lists every group and bindView shows the ready button; when false,
     * only currently selected groups are listed and the button is gone.
     */
    private final boolean readyEnabled;
    private final Trackable trackable;
    /**
     * Created once and owned here; bindView wraps it in a FastAdapter, and setItems replaces its
     * contents by diffing.
     */
    private final ItemAdapter<ListItem<?, ?>> adapter;
    /**
     * Null until bindView; kept so later state changes can find the progress bar, the gap text and
     * the list.
     */
    private View rootView;
    /**
     * The most recent rebuild subscription from setData, null before the first call.
     */
    private Disposable itemsDisposable;

    public GroupListPresenter(Trackable rxTrackable, GroupSelectionInteractor interactor, boolean readyEnabled, Function0<Unit> onReadyClick) {
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(onReadyClick, "onReadyClick");
        this.trackable = rxTrackable;
        this.interactor = interactor;
        this.readyEnabled = readyEnabled;
        this.onReadyClick = onReadyClick;
        this.adapter = new ItemAdapter<>();
    }

    // Sorts the visible groups by name and puts a letter divider before each run sharing a first letter.
    private final List<ListItem<?, ?>> createItems(List<GroupSelectionItemVm> items) {
        // Keeps a group when readyEnabled is set; otherwise keeps it only when its id is in the
        // interactor's selected ids at the moment the filter runs.
        final class VisibleGroupFilter extends Lambda implements Function1 {
            VisibleGroupFilter() {
                super(1);
            }

            public final boolean invoke(GroupSelectionItemVm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return GroupListPresenter.isReadyEnabledFor(GroupListPresenter.this) || GroupListPresenter.getInteractorFor(GroupListPresenter.this).getSelectedIds().contains(it.getGroup().getId());
            }

            @Override
            public Object invoke(Object item) {
                return Boolean.valueOf(invoke((GroupSelectionItemVm) item));
            }
        }

        // The sequence is lazy, so filtering and sorting happen only when the loop below iterates
        // it, on the thread that setData subscribes on.
        Sequence groups = SequencesKt.filter(CollectionsKt.asSequence(items), new VisibleGroupFilter());
        // Orders by String.compareTo on the group name, which is case-sensitive: "Zeta" sorts
        // before "apple", and the two get separate "Z" and "a" dividers.
        Comparator comparator = new GroupNameComparator<>();
        Sequence sortedGroups = SequencesKt.sortedWith(groups, comparator);
        // A LinkedHashMap keeps keys in first-seen order; because the groups arrive sorted, the
        // sections come out in name order without sorting the keys again.
        Map groupedMap = new LinkedHashMap();
        for (Iterator iterator = sortedGroups.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            // Keyed on the first character of the name. An empty name makes StringsKt.first throw
            // NoSuchElementException, which fails the rebuild, and the failure is only logged.
            Object existing = groupedMap.get(StringsKt.first(((GroupSelectionItemVm) element).getGroup().getName()));
            Object group = existing;
            if (existing == null) {
                Object created = new ArrayList();
                groupedMap.put(StringsKt.first(((GroupSelectionItemVm) element).getGroup().getName()), created);
                group = created;
            }
            ((List) group).add(element);
        }
        // Worked example: names Beta, Alpha, Bravo sort to Alpha, Beta, Bravo and group into A:
        // [Alpha] and B: [Beta, Bravo]. They produce divider A, Alpha, divider B, Beta, Bravo.
        Set<Character> data = groupedMap.keySet();
        List res = new ArrayList();
        for (Character ch : data) {
            char key = ((Character) ch).charValue();
            AlphabeticDividerItem alphabeticDividerItem = new AlphabeticDividerItem(String.valueOf(key));
            Iterable groupItems = (Iterable) MapsKt.getValue(groupedMap, Character.valueOf(key));
            // Presized to the group's size when it is a collection, otherwise to 10.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
            for (Object item : groupItems) {
                // Each row shares this presenter's interactor so that its view holder can report
                // check changes.
                destination.add(new GroupSelectionItem((GroupSelectionItemVm) item, this.interactor));
            }
            // The divider goes in before its groups so each section starts with its letter; an
            // empty or fully filtered input yields an empty list.
            res.add(alphabeticDividerItem);
            res.addAll((List) destination);
        }
        return res;
    }

    /**
     * Runs when a search starts: the progress bar appears and both the gap text and the list are
     * hidden until setItems runs again.
     */
    private final void showLoading() {
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) rootView.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(materialProgressBar, "v.pg");
        ViewExtensionsKt.setVisibleOrGone(materialProgressBar, true);
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        TextView gapView = (TextView) view.findViewById(ViewIds.gap);
        Intrinsics.checkNotNullExpressionValue(gapView, "v.gap");
        ViewExtensionsKt.setVisibleOrGone(gapView, false);
        View listRoot = this.rootView;
        if (listRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) listRoot.findViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "v.list");
        ViewExtensionsKt.setVisibleOrGone(recyclerView, false);
    }

    /**
     * Ends the loading state: hides the progress bar and shows either the gap text or the list,
     * never both, depending on whether items is empty.
     */
    private final void setItems(List<? extends ListItem<?, ?>> items) {
        View rootView = this.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) rootView.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(materialProgressBar, "v.pg");
        ViewExtensionsKt.setVisibleOrGone(materialProgressBar, false);
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        TextView gapView = (TextView) view.findViewById(ViewIds.gap);
        Intrinsics.checkNotNullExpressionValue(gapView, "v.gap");
        ViewExtensionsKt.setVisibleOrGone(gapView, items.isEmpty());
        View listRoot = this.rootView;
        if (listRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("v");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) listRoot.findViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "v.list");
        ViewExtensionsKt.setVisibleOrGone(recyclerView, !items.isEmpty());
        // FastAdapterDiffUtil compares the new list with the adapter's current items and applies
        // only the differences; GroupSelectionItem matches rows by group id and compares them by
        // model.
        FastAdapterDiffUtil.INSTANCE.set(this.adapter, items);
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.trackable.getSubscriptions();
    }

    /**
     * Must run before any selection change or search start is handled, because it sets the
     * rootView that setItems and showLoading read; calling it again adds a second set of
     * subscriptions.
     */
    public final void bindView(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.rootView = v;
        RecyclerView recyclerView = (RecyclerView) v.findViewById(ViewIds.list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "v.list");
        recyclerView.setAdapter(FastAdapter.Companion.with(this.adapter));

        final class SetDataReference extends FunctionReferenceImpl implements Function1 {
            SetDataReference(GroupListPresenter presenter) {
                super(1, presenter, GroupListPresenter.class, "setData", "setData(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object items) {
                invoke((List) items);
                return Unit.INSTANCE;
            }

            public final void invoke(List<GroupSelectionItemVm> items) {
                Intrinsics.checkNotNullParameter(items, "items");
                ((GroupListPresenter) receiver).setData(items);
            }
        }

        // Selection changes are observed on the main thread, and each emission triggers a full
        // rebuild through setData; an error is only logged and ends this subscription.
        Disposable selectionDisposable = this.interactor.selectionChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(new SetDataReference(this)), new FunctionConsumer(ErrorLogFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(selectionDisposable, "interactor.onSelectionCh…ibe(::setData, Timber::e)");
        connect(selectionDisposable);

        // A search start switches the view to the loading state, which lasts until setItems next
        // runs.
        Disposable searchDisposable = this.interactor.getSearcher().searchStarted().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                GroupListPresenter.showLoadingFor(GroupListPresenter.this);
            }
        }, new FunctionConsumer(SearchErrorLogFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(searchDisposable, "interactor.searcher.onSe…chStarted() }, Timber::e)");
        connect(searchDisposable);


        ((Button) v.findViewById(ViewIds.ready)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupListPresenter.getOnReadyClickFor(GroupListPresenter.this).invoke();
            }
        });
        // The button is hidden unless readyEnabled is set, though its click listener is attached
        // either way.
        Button button = (Button) v.findViewById(ViewIds.ready);
        Intrinsics.checkNotNullExpressionValue(button, "v.ready");
        ViewExtensionsKt.setVisibleOrGone(button, this.readyEnabled);
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) v.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(materialProgressBar, "v.pg");

        // The progress bar takes the loader color from the ThemeManager singleton.
        materialProgressBar.setProgressTintList(ColorStateList.valueOf(ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.LOADER_COLOR)));
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.trackable.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.trackable.connect(disposable);
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.trackable.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return this.trackable.addDisposable(disposable);
    }

    /**
     * Sorting and grouping run inside a Single, and the result is applied by setItems. Each call
     * adds its own subscription, and a newer call cancels the rebuild of an older one.
     */
    public final void setData(List<GroupSelectionItemVm> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // subscribeOn(computation) moves the sorting and grouping in createItems off the main
        // thread.
        Single subscription = Single.just(data).subscribeOn(Schedulers.computation());

        final class CreateItemsReference extends FunctionReferenceImpl implements Function1 {
            CreateItemsReference(GroupListPresenter presenter) {
                super(1, presenter, GroupListPresenter.class, "createItems", "createItems(Ljava/util/List;)Ljava/util/List;", 0);
            }

            @Override
            public Object invoke(Object items) {
                return invoke((List) items);
            }

            public final List<ListItem<?, ?>> invoke(List<GroupSelectionItemVm> items) {
                Intrinsics.checkNotNullParameter(items, "items");
                return GroupListPresenter.createItemsFor((GroupListPresenter) receiver, items);
            }
        }

        // observeOn(main thread) is needed because setItems touches views and the adapter.
        Single itemsObservable = subscription.map(new FunctionMapper(new CreateItemsReference(this))).observeOn(AndroidSchedulers.mainThread());

        final class SetItemsReference extends FunctionReferenceImpl implements Function1 {
            SetItemsReference(GroupListPresenter presenter) {
                super(1, presenter, GroupListPresenter.class, "setItems", "setItems(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object items) {
                invoke((List) items);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends ListItem<?, ?>> items) {
                Intrinsics.checkNotNullParameter(items, "items");
                GroupListPresenter.updateItems((GroupListPresenter) receiver, items);
            }
        }

        if (this.itemsDisposable != null) {
            this.itemsDisposable.dispose();
        }
        // If createItems fails, the error is only logged and the list keeps its previous contents,
        // while a loading state set by a search start stays visible.
        Disposable itemsDisposable = itemsObservable.subscribe(new FunctionConsumer(new SetItemsReference(this)), new FunctionConsumer(SetItemsErrorLogFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(itemsDisposable, "Single.just(data)\n      …be(::setItems, Timber::e)");
        // Remembered so that the next call can dispose it; connect also adds it to the shared
        // trackable.
        this.itemsDisposable = itemsDisposable;
        connect(itemsDisposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.trackable.disposeTag(subscriptionTag);
    }

    // Static bridges used by the local classes and listeners above.
    public static final List createItemsFor(GroupListPresenter presenter, List items) {
        return presenter.createItems(items);
    }

    public static final GroupSelectionInteractor getInteractorFor(GroupListPresenter presenter) {
        return presenter.interactor;
    }

    public static final Function0 getOnReadyClickFor(GroupListPresenter presenter) {
        return presenter.onReadyClick;
    }

    public static final boolean isReadyEnabledFor(GroupListPresenter presenter) {
        return presenter.readyEnabled;
    }

    public static final void showLoadingFor(GroupListPresenter presenter) {
        presenter.showLoading();
    }

    public static final void updateItems(GroupListPresenter presenter, List items) {
        presenter.setItems(items);
    }
}
