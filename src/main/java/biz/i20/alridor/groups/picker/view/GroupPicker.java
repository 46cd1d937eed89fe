/*
 * Assembles a searchable group picker. The constructor creates a selection store, an interactor
 * seeded with the already selected ids, a search-query source, and a GroupListPresenter with the
 * ready button enabled whose ready action calls onReadyClick. createView inflates the layout,
 * turns text changes in the search view into NameFilter actions dispatched to the store, and binds
 * the presenter to the result area. Pressing ready hands the interactor's current selected ids to
 * onSelectListener. Subscriptions from the picker and its presenter go to the same Trackable, and
 * every Trackable method here forwards to it.
 */
package biz.i20.alridor.groups.picker.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.Trackable;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.filter2.NameFilter;
import biz.i20.alridor.filter.search.SearchQueryObservable;
import biz.i20.alridor.ui.groups.picker.GroupSelectionInteractor;
import biz.i20.alridor.ui.groups.picker.GroupSelectionStore;
import biz.i20.alridor.functional.GroupListPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GroupPicker implements Trackable {
    private final GroupSelectionInteractor interactor;
    /**
     * Receives the final set of selected group ids when the ready button is pressed.
     */
    private final Function1<Set<Integer>, Unit> onSelectListener;

    private final GroupListPresenter resultsPresenter;
    private final SearchQueryObservable searchViewModel;
    private final GroupSelectionStore selectionStore;
    private final Trackable trackable;

    private final void onSearchQueryChanged(String query) {
        // The query is wrapped in a NameFilter and dispatched to the same store the interactor was
        // built on.
        this.selectionStore.dispatch(new NameFilter(query));
    }

    // Static bridge used by the search callback.
    public static final void onSearchQuery(GroupPicker picker, String query) {
        picker.onSearchQueryChanged(query);
    }

    public final void onReadyClick() {
        // Reads the selection at the moment of the click, so checks made in the list up to then
        // are included.
        this.onSelectListener.invoke(this.interactor.getSelectedIds());
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.trackable.getSubscriptions();
    }

    /**
     * The trackable is shared with the presenter, so disposing it ends the search subscription and
     * every list subscription together.
     */
    public GroupPicker(Activity activity, Trackable trackable, Set<Integer> selectedIds, Function1<? super Set<Integer>, Unit> onSelectListener) {
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(onSelectListener, "onSelectListener");
        this.trackable = trackable;
        this.onSelectListener = (Function1) onSelectListener;
        this.selectionStore = new GroupSelectionStore();
        this.interactor = new GroupSelectionInteractor(selectedIds, this.selectionStore, false, 4, null);
        this.searchViewModel = new SearchQueryObservable(null, 1, null);
        final class GroupListPresenterAction extends FunctionReferenceImpl implements Function0 {
            GroupListPresenterAction(GroupPicker picker) {
                super(0, picker, GroupPicker.class, "onReadyClick", "onReadyClick()V", 0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                ((GroupPicker) receiver).onReadyClick();
            }
        }

        // readyEnabled is true here, so the presenter lists every group rather than only the
        // selected ones and shows the ready button.
        this.resultsPresenter = new GroupListPresenter(trackable, this.interactor, true, new GroupListPresenterAction(this));
    }

    public final View createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the caller must add the returned view to the container.
        View view = inflater.inflate(LayoutIds.view_picker, container, false);
        SearchQueryObservable searchVm = this.searchViewModel;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        View searchView = view.findViewById(ViewIds.search);
        Intrinsics.checkNotNullExpressionValue(searchView, "view.search");
        final class SearchConsumer extends FunctionReferenceImpl implements Function1 {
            SearchConsumer(GroupPicker picker) {
                super(1, picker, GroupPicker.class, "onSearchQueryChanged", "onSearchQueryChanged(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object query) {
                invoke((String) query);
                return Unit.INSTANCE;
            }

            public final void invoke(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                GroupPicker.onSearchQuery((GroupPicker) this.receiver, query);
            }
        }

        // Each query change reaches onSearchQueryChanged, and an error is logged and ends the
        // subscription; calling createView twice subscribes twice.
        Disposable searchDisposable = searchVm.queryChanges(searchView).subscribe(new FunctionConsumer(new SearchConsumer(this)), new FunctionConsumer(ErrorLogFunction.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(searchDisposable, "searchVm.bindOn(view.sea\u2026hQueryChanged, Timber::e)");
        connect(searchDisposable);
        GroupListPresenter groupListPresenter = this.resultsPresenter;
        View resultView = view.findViewById(ViewIds.result);
        Intrinsics.checkNotNullExpressionValue(resultView, "view.result");
        // Binding the presenter starts its selection and search subscriptions, which fill and
        // refresh the list.
        groupListPresenter.bindView(resultView);
        return view;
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




    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.trackable.disposeTag(subscriptionTag);
    }
}
