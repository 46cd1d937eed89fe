/*
 * Search screen component that shows results for a text query in a refreshable list. createView
 * inflates the layout, wires the adapter, and sets up two Rx streams: one tracks whether the query
 * is blank, and one reacts to search-button clicks. Reloads clear the adapter and raise
 * progressState, which the binding observes. createSearchQuery builds the screen model that opens
 * this component, optionally with a preset query.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.binding.RefreshListBinding;
import biz.i20.alridor.state.EndlessProgressItem;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.concurrent.TimeUnit;

public class SearchSynopsesFragment extends ViewComponentBase {
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<ListItem<?, ?>> adapter;
    /**
     * Assigned only in createView, so onRefresh and clearSearchText work only after the view has
     * been created.
     */
    private RefreshListBinding binding;
    public ObservableBoolean emptyState;
    public ObservableBoolean errorState;
    public ObservableBoolean progressState = new ObservableBoolean();
    public ObservableBoolean queryState;

    public SearchSynopsesFragment(PageViewModel pageObject, Component parent) {
        super(pageObject, parent);
        this.emptyState = new ObservableBoolean();
        this.errorState = new ObservableBoolean();
        this.queryState = new ObservableBoolean();
        this.adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter();
    }

    private void resetState() {
    }

    /**
     * Clears the swipe indicator as soon as reloadContent returns, so the list's own progress
     * state stays the only loading signal.
     */
    private void onRefresh() {
        reloadContent();
        this.binding.swipeRefresh.setRefreshing(false);
    }

    private void onQueryDebounced(kotlin.Unit click) {
        reloadContent();
    }

    /**
     * The title does not name the screen: the name always comes from a string resource. If the
     * "content" region is not found, the model is returned with no component. SEARCH_TEXT is
     * stored only for a non-blank title, so a blank title opens an empty search.
     */
    public static ScreenModel createSearchQuery(String title) {
        ScreenModel screenModel = new ScreenModel("content");
        screenModel.putValue("name", ZalveroApplication.getInstance().getApplication().getString(StringIds.search_by_hashtags_title));
        RegionWrapper region = screenModel.findRegion("content");
        if (region != null) {
            ViewComponentObject componentObject = new ViewComponentObject();
            componentObject.setComponentType("search_conspects");
            region.addComponent(componentObject);
            if (!ResourceUtils.isBlank(title)) {
                componentObject.putValue("SEARCH_TEXT", title);
            }
        }
        return screenModel;
    }

    /**
     * Empties the list and raises progressState before any new results arrive.
     */
    public void reloadContent() {
        this.adapter.clear();
        this.progressState.set(true);
        resetState();
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        RefreshListBinding refreshListBinding = (RefreshListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.component_search_synopses, container, false);
        this.binding = refreshListBinding;
        refreshListBinding.setComponent(this);
        new EndlessProgressItem();
        this.binding.recyclerView.setAdapter(FastAdapter.with(this.adapter));
        this.binding.swipeRefresh.setOnRefreshListener(() -> onRefresh());
        this.progressState.set(true);
        // The search button is enabled only while the query is not blank.
        addDisposable(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(this.binding.searchInput).map(ResourceUtils::isBlank).map(blank -> !blank).distinctUntilChanged().doOnNext(this.queryState::set).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this.binding.searchButton::setEnabled));
        // queryState is set before observeOn, so it is updated on the thread that emits the text
        // change. distinctUntilChanged means both the flag and the button change only when the
        // text switches between blank and non-blank.
        resetState();
        // Setting the preset query also feeds the text-change stream. A non-blank preset starts a
        // reload straight away, without waiting for a button click.
        String string = getComponentObject().getString("SEARCH_TEXT");
        this.binding.searchInput.setText(string);
        if (!ResourceUtils.isBlank(string)) {
            reloadContent();
        }
        // throttleWithTimeout passes a click only after one second with no further click, so a
        // burst of taps causes one reload, one second after the last tap.
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(this.binding.searchButton).throttleWithTimeout(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(click -> onQueryDebounced(click)));
        return this.binding.getRoot();
    }

    public void clearSearchText() {
        this.binding.searchInput.setText("");
    }
}
