/*
 * Dialog fragment that lets the user pick an existing hashtag or type a new one, then hands the
 * final query text to registered listeners. onCreate reads the initial text and tag list from the
 * arguments built by Factory.newInstance. Every query change runs filterHashTags, which updates
 * the changed flag, the button label and the prefix-filtered suggestion list. onCreateView binds
 * the layout to this dialog and routes suggestion clicks back into the query. onDoneClicked or an
 * emptied query notifies listeners and closes the dialog.
 */
package biz.i20.alridor.hashtag.dialog;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.SearchListBinding;
import biz.i20.alridor.hashtag2.HashTagItem;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.observable.ValueListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * [HashTagDialog] is a data display dialog aimed to select existing HashTag or insert a new one.
 */
public final class HashTagDialog extends AppCompatDialogFragment {
    /**
     * Static entry point; create dialogs through newInstance so that onCreate finds the arguments
     * it requires.
     */
    public static final Factory Companion = new Factory(null);

    private HashMap cache;

    private SearchListBinding binding;

    /**
     * Each listener receives the query text when the dialog finishes; duplicates are kept, so
     * adding one listener twice calls it twice.
     */
    private final List<OnHashTagSelectedListener> listeners = new ArrayList();

    /**
     * Set from arguments in onCreate; reading it before that fails the lateinit check.
     */
    private List<String> hashTags;

    /**
     * Text the dialog opened with; compared with the query, ignoring case, to decide whether
     * anything changed.
     */
    private String initialText;

    /**
     * queryText and buttonText reach the layout through their getters; suggestions is the adapter
     * data shown in the list.
     */
    private final    ObservableString         queryText    = new ObservableString();
    private final    ObservableString         buttonText   = new ObservableString();
    private final    ItemAdapter<HashTagItem> suggestions = new ItemAdapter<>();

    /**
     * True once the query differs from the initial text ignoring case; decides whether Done
     * reports to listeners or only dismisses.
     */
    private boolean hasChanged;

    public HashTagDialog() {
        // Every query change, including the initial value set in onCreate, re-filters the suggestions.
        this.queryText.setOnChangeListener(new ValueListener<String>() {
            @Override
            public final void onChanged(String v) {
                HashTagDialog dialog = HashTagDialog.this;
                Intrinsics.checkNotNullExpressionValue(v, "v");

                HashTagDialog.access$forwardQuery(dialog, v);
            }
        });
    }

    /**
     * Lets the anonymous query listener reach the private filterHashTags.
     */
    public static final void access$forwardQuery(HashTagDialog dialog, String text) {
        dialog.filterHashTags(text);
    }

    /**
     * Reads the current query for each listener, then dismisses even when no listener is
     * registered.
     */
    private final void notifyListeners() {
        for (OnHashTagSelectedListener listener : listeners) {
            String text = this.queryText.get();
            Intrinsics.checkNotNullExpressionValue(text, "text.get()");
            listener.onHashTagSelected(text);
        }

        this.dismiss();
    }

    /**
     * Wraps each tag string in a HashTagItem and replaces the adapter contents through
     * FastAdapterDiffUtil, which compares the new list with the current one; the initial capacity
     * is the list size, or 10 for a non-Collection input.
     */
    private final void setSuggestions(List<String> hashTags) {
        List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(hashTags, 10));
        for (String hashTag : hashTags) {
            items.add(new HashTagItem(hashTag));
        }

        FastAdapterDiffUtil.INSTANCE.set(this.suggestions, items);
    }

    /**
     * An empty query reports the empty text to listeners and closes the dialog; any other query
     * updates the button label and the filtered list.
     */
    private final void filterHashTags(String query) {
        if (query.length() == 0) {
            notifyListeners();

        } else {
            int btnTextResource;

            String string = this.initialText;
            if (string == null) {
                Intrinsics.throwUninitializedPropertyAccessException("initialText");
            }

            // Ignores case: with initial text "#Fun", the query "#fun" leaves hasChanged false and
            // the button reads cancel, while "#fu" sets it true and the button reads ok.
            hasChanged = !StringsKt.equals(string, query, true);

            if (hasChanged) {
                btnTextResource = StringIds.ok;
            } else {
                btnTextResource = StringIds.cancel;
            }

            String buttonLabel = getResources().getString(btnTextResource);
            Intrinsics.checkNotNullExpressionValue(buttonLabel, "resources.getString(btnTextResource)");

            this.buttonText.setValue(buttonLabel);

            // Keeps, in their original order, the tags that start with the query ignoring case;
            // tags "#fun", "#Food", "#art" with query "#f" keep "#fun" and "#Food", and a query
            // with no match empties the list.
            Iterable source = this.hashTags;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hashTags");
            }

            Iterable tags = source;
            Collection destination = (Collection) (new ArrayList());
            Iterator iterator = tags.iterator();

            while (iterator.hasNext()) {
                Object element;
                String tag;

                tag = (String) (element = iterator.next());
                if (StringsKt.startsWith(tag, query, true)) {
                    destination.add(element);
                }
            }

            this.setSuggestions((List) destination);
        }
    }

    public final boolean addListener(OnHashTagSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return this.listeners.add(listener);
    }

    public final ObservableString getButtonText() {
        return this.buttonText;
    }

    public final ObservableString getQueryText() {
        return this.queryText;
    }

    /**
     * Forces pending data-binding updates first so the search field already holds the current
     * query before the cursor call; throws if onCreateView has not yet set binding.
     */
    private final void showKeyboard() {
        SearchListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.executePendingBindings();

        EditText selectionField = binding.searchInput;
        Intrinsics.checkNotNullExpressionValue(selectionField,"selectionField");
        ViewExtensionsKt.placeCursorToEnd(selectionField);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.showKeyboard();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Adjusts the window's soft input mode and background before returning the dialog; a
        // dialog without a window is returned unchanged.
        Dialog created = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(created, "super.onCreateDialog(savedInstanceState)");

        Dialog dialog = created;
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            Window window = dialogWindow;
            window.setSoftInputMode(5);
            window.setBackgroundDrawable(new ColorDrawable(-1));
        }

        return dialog;
    }

    public void clearCache() {
        if (this.cache != null) {
            this.cache.clear();
        }

    }

    /**
     * Done closes the dialog in both cases but reports the query to listeners only when it differs
     * from the initial text.
     */
    public final void onDoneClicked() {
        if (this.hasChanged) {
            this.notifyListeners();
        } else {
            this.dismiss();
        }

    }

    /**
     * Setting the query fires the change listener, so the clicked tag fills the input and narrows
     * the list to tags starting with it; the click handler ignores this return value and always
     * returns true.
     */
    public final boolean onHashTagClicked(String hashTag) {
        Intrinsics.checkNotNullParameter(hashTag, "hashTag");
        this.queryText.setValue(hashTag);

        this.showKeyboard();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String initial;
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();

        if (arguments != null) {
            Bundle it = arguments;
            // The initial text is read from the HASH_TAGS key and the tag list from INITIAL_TEXT,
            // matching how newInstance stores them; changing only one side would swap the values,
            // and a missing list becomes empty.
            String text = it.getString("HASH_TAGS", "");
            Intrinsics.checkNotNullExpressionValue(text, "it.getString(INITIAL_TEXT, \"\")");

            this.initialText = text;

            List<String> tags;

            tags = it.getStringArrayList("INITIAL_TEXT");

            if (tags == null) {
                tags = CollectionsKt.emptyList();
            }
            this.hashTags = tags;
        }

        List currentTags = this.hashTags;
        // Without arguments neither field is set and these checks throw, so the dialog must be
        // built through newInstance.
        if (currentTags == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hashTags");
        }
        // Shows the full, unfiltered list first; the query value set below then narrows it through
        // the change listener.
        this.setSuggestions(currentTags);

        ObservableString query = this.queryText;
        initial = initialText;
        if (initial == null) {
            Intrinsics.throwUninitializedPropertyAccessException("initialText");
        }
        query.setValue(initial);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated layout is cast to SearchListBinding, so LayoutIds.view_hash_tag_dialog must
        // produce that binding type.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, LayoutIds.view_hash_tag_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026dialog, container, false)");

        SearchListBinding binding = (SearchListBinding) inflated;
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The layout gets this dialog as its model, which gives it the getters and click methods
        // above.
        binding.setModel(((HashTagDialog) this));
        SearchListBinding currentBinding = this.binding;

        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RecyclerView hashTagsList = currentBinding.hashTagsList;
        Intrinsics.checkNotNullExpressionValue(hashTagsList,"binding.hashTagsList");

        FastAdapter fastAdapter = FastAdapter.Companion.with(this.suggestions);
        // A click puts the item's model string into the query; returning true marks the click as
        // handled.
        fastAdapter.setOnClickListener(new Function4() {
            public Boolean onItemClick(View view, IAdapter<HashTagItem> adapter, HashTagItem item, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(item, "item");
                HashTagDialog.this.onHashTagClicked((String) item.getModel());

                return true;
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2, Object o3) {
                return onItemClick((View) o, (IAdapter) o1, (HashTagItem) o2, ((Number) o3).intValue());
            }
        });
        hashTagsList.setAdapter(fastAdapter);

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return binding.getRoot();
    }

    public interface OnHashTagSelectedListener {
        void onHashTagSelected(String hashTag);
    }

    public static final class Factory {
        private Factory() { }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the dialog with its arguments; the keys must match those read in onCreate.
         */
        public final HashTagDialog newInstance(String initialText, ArrayList<String> hashTags) {
            // Both values are checked for null before the arguments bundle is built.
            Intrinsics.checkNotNullParameter(initialText, "initialText");
            Intrinsics.checkNotNullParameter(hashTags, "hashTags");

            HashTagDialog dialog = new HashTagDialog();
            Bundle arguments = new Bundle();

            arguments.putStringArrayList("INITIAL_TEXT", hashTags);
            arguments.putString("HASH_TAGS", initialText);

            dialog.setArguments(arguments);

            return dialog;
        }
    }
}
