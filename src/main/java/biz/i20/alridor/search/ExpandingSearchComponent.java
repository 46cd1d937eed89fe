/*
 * A screen component with a search bar driven by a SearchBarController. createView inflates the
 * layout and binds the controller to it. onViewCreated then subscribes to the controller's query
 * stream and turns each query into a published filter search. While the bar is expanded, isBusy
 * collapses it instead of deferring to the parent. The nested factory builds the component from a
 * view object named "searchBar2".
 */
package biz.i20.alridor.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.store.FilterManager;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.DetailFormBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.contest.map.SearchBarController;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public final class ExpandingSearchComponent extends EntityScreen {
    /**
     * Set only in createView, so it is null until the view exists.
     */
    private DetailFormBinding binding;

    private final SearchBarController searchVm = new SearchBarController(false);

    public ExpandingSearchComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public boolean isBusy() {
        // Collapses the expanded bar and reports busy. The first call therefore closes the search,
        // and a later call falls through to the parent's answer.
        if (searchVm.isExpanded()) {
            searchVm.hideSearch();
            return true;
        }
        return super.isBusy();
    }

    @Override public void onViewCreated(@NotNull View view) {
        super.onViewCreated(view);
        searchVm.focusIfEnabled();
        Disposable subscription = searchVm.observeQuery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postSearchEvent, new ExpandingFunctionConsumer(ExpandingSearchErrorLogger.INSTANCE));

        // The subscription is handed to connect. Queries are handled on the main thread, and
        // stream errors go to ExpandingSearchErrorLogger.
        connect(subscription);
    }

    @Override public View createView(Context ctx, ViewGroup parent) {
        binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.expanding_search_view, parent, false);
        searchVm.bind(binding);
        return binding.getRoot();
    }

    private void postSearchEvent(CharSequence query) {
        FilterManager filters = getVoteContext().getFilterManager();
        // A minimum length of 0 is passed here, whereas SearchBarComponent passes its configured
        // minTextLength. publish is then called to push the change.
        filters.searchForMinLength(query.toString(), 0);
        filters.publish();
    }

    public static final class ExpandingSearchViewFactory {
        private ExpandingSearchViewFactory() {}

        /**
         * Every component it creates gets a fresh view object from createSearchBarTemplate, named
         * "searchBar2".
         */
        public final ExpandingSearchComponent create(Component parent) {
            ViewComponentObject searchBarTemplate = createSearchBarTemplate();
            return new ExpandingSearchComponent(searchBarTemplate, parent);
        }

        public final ViewComponentObject createSearchBarTemplate() {
            ViewComponentObject viewObject = new ViewComponentObject(null, 1, null);
            viewObject.setName("searchBar2");
            return viewObject;
        }
    }

    public static final ExpandingSearchViewFactory Companion = new ExpandingSearchViewFactory();
}
