/*
 * A search field component that reads its minimum query length from the page model, watches the
 * text field and publishes filter searches. createView inflates the layout and binds either a
 * click action or a keyboard-hiding focus handler. It then starts the text subscription and adds
 * it as a disposable. searchState tracks whether the field holds non-blank text, and setModel
 * exposes it to the layout.
 */
package biz.i20.alridor.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.ui.util.AttributeDimensionReader;
import app.store.FilterManager;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.EditTextFieldBinding;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class SearchBarComponent extends EntityScreen {
    private final ObservableBoolean searchState = new ObservableBoolean();
    private final int minTextLength;

    private EditTextFieldBinding binding;

    public SearchBarComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // Read once at construction from the model's "minTextLength" value and used for every
        // search this component posts.
        minTextLength = obj.getInt("minTextLength");
    }

    private void bindClickHandler(@NonNull EditTextFieldBinding binding, @NonNull ActionViewModel action) {
        // Every click on the field runs the same action from the component object.
        binding.setClickListener(v -> executeAction(action));
    }

    private void bindFocusHandler(@NonNull EditTextFieldBinding binding) {
        binding.setFocusListener((v, hasFocus) -> {
           if (!hasFocus)
               AttributeDimensionReader.instance.hideKeyboard(v);
        });
    }

    private Disposable observeSearchText() {
        // Needs binding to be set first. The text emitted on subscribe is skipped, so creating the
        // view posts no search. searchState updates on every change, but searches wait for 333 ms
        // without typing: typing "ab" quickly and then pausing posts one search for "ab". Results
        // move back to the main thread because a timed debounce emits on another scheduler.
        return com.jakewharton.rxbinding3.widget.RxTextView.textChanges(binding.searchView)
                .skipInitialValue()
                .doOnNext(query -> searchState.set(!StringsKt.isBlank(query)))
                .debounce(333, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postSearchEvent, new FunctionConsumer(SearchErrorLogger.INSTANCE));
    }

    public final ObservableBoolean getSearchState() {
        return searchState;
    }

    public final void clearSearch() {
        // Empty text passes through the same text watcher. So searchState turns false, and after
        // the debounce a search for the empty string is posted. Calling this before createView
        // fails because binding is still null.
        binding.searchView.setText("");
    }

    @Override public void onResume() {
        super.onResume();
        // Hides the keyboard each time the component resumes.
        AttributeDimensionReader.instance.hideKeyboard(getCurrentActivity());
    }

    @Override public View createView(Context ctx, ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_search_bar, parent, false);
        binding.setModel(this);

        // create click handlers
        ActionViewModel action = getComponentObject().getAction();
        if (action == null)
            // the search bar is not bound to an action - hide the keyboard when the field loses focus
            bindFocusHandler(binding);
        else
            // the search bar is bound to an action
            bindClickHandler(binding, action);

        // listen to changes in the input field
        addDisposable(observeSearchText());
        return binding.getRoot();
    }

    private void postSearchEvent(CharSequence query) {
        FilterManager filters = getVoteContext().getFilterManager();
        // The query must be at least minTextLength long for this filter search.
        filters.searchForMinLength(query.toString(), minTextLength);
        filters.publish();
    }
}
