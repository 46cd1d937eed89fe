/*
 * Lets the user choose one of a list of typed items by its string label, with an optional hint row
 * in front. The constructor maps each item to a label once. createView inflates the bound layout.
 * onViewCreated then builds a HintSpinnerAdapter over the hint plus labels, selects the initial
 * item and installs a listener. Each selection goes through selectPosition, which turns the
 * dropdown position into an item index, stores the item in selectedItem and calls either
 * onItemSelected or onNoItemSelected. createView must run before onViewCreated, because the
 * adapter is attached through the binding that createView stores.
 */
package biz.i20.alridor.ui.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.SpinnerBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * UI Component that displays a simple spinner with a set of items.
 * This is wrapper for the "partial_input_spinner" layout resource
 */
public final class SpinnerComponent<T> extends AbstractPart {

    /**
     * Null means there is no hint row; hasHint tests this field, and a hint shifts every item
     * position by one.
     */
    private final String hint;
    private final List<T> items;
    /**
     * Computed once in the constructor and index-aligned with items, so labels.get(i) belongs to
     * items.get(i).
     */
    private final List<String> labels;
    private final T initialItem;
    private final Function1<T, String> labelMapper;
    private final int layoutRes;
    private final Function1<T, Unit> onItemSelected;
    private final Function0<Unit> onNoItemSelected;

    private SpinnerBinding binding;

    /**
     * Starts as initialItem and becomes null while the hint or an out-of-range position is
     * selected.
     */
    private T selectedItem;

    public SpinnerComponent(
            final ViewComponentBase parentComponent,
            final String hint,
            final List<? extends T> data,
            final T initialItem,
            final Function1<? super T, String> mapper,
            @LayoutRes final int layoutRes,
            final Function1<? super T, Unit> onItemSelected,
            final Function0<Unit> onNoItemSelected
    ) {
        super(parentComponent);
        this.hint = hint;
        // The list is kept as given rather than copied; the unchecked casts only narrow the
        // wildcard types.
        this.items = (List<T>) data;
        this.initialItem = initialItem;
        this.labelMapper = (Function1<T, String>) mapper;
        this.layoutRes = layoutRes;
        this.onItemSelected = (Function1<T, Unit>) onItemSelected;
        this.onNoItemSelected = onNoItemSelected;

        // Presizes the label list to the size of data; collectionSizeOrDefault falls back to 10
        // only for non-collection iterables.
        final List<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        // The mapper is called once per item, in list order, which keeps labels aligned with
        // items.
        for (T item: data) {
            labels.add(mapper.invoke(item));
        }
        this.labels = labels;
        this.selectedItem = initialItem;
    }

    /**
     * Kotlin-style default arguments: each set bit in {@code defaults} replaces the matching argument by its default.
     */
    public SpinnerComponent(
            final ViewComponentBase parentComponent,
            final String hint,
            final List<? extends T> data,
            final T initialItem,
            final Function1<? super T, String> mapper,
            final int layoutRes,
            final Function1<? super T, Unit> onItemSelected,
            final Function0<Unit> onNoItemSelected,
            final int defaults,
            final DefaultConstructorMarker marker
    ) {
        // Bits: 2 hint, 8 initialItem, 0x10 mapper, 0x20 layoutRes, 0x40 onItemSelected, 0x80
        // onNoItemSelected; parentComponent and data have no default. Example: defaults = 0x22
        // gives a null hint and the default dropdown item layout, and keeps every other argument.
        this(
                parentComponent,
                (defaults & 2) != 0 ? null : hint,
                data,
                (defaults & 8) != 0 ? null : initialItem,
                (defaults & 0x10) != 0 ? item -> String.valueOf(item) : mapper,
                (defaults & 0x20) != 0 ? LayoutIds.spinner_dropdown_item : layoutRes,
                (defaults & 0x40) != 0 ? item -> Unit.INSTANCE : onItemSelected,
                (defaults & 0x80) != 0 ? () -> Unit.INSTANCE : onNoItemSelected
        );
    }

    @NonNull
    @Override
    public View createView(
            @NonNull final Context ctx,
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent
    ) {
        // attachToRoot is false, so the inflated view is returned without being added to parent.
        final SpinnerBinding b = (SpinnerBinding) DataBindingUtil.inflate(inflater,
                LayoutIds.partial_input_spinner,
                parent,
                false
        );
        // Exposes this component to the layout's data binding variables.
        b.setItem(this);
        binding = b;

        View view = b.getRoot();
        setRoot(view);
        return getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View v) {
        super.onViewCreated(v);

        final Context context = v.getContext();
        // hasHint decides whether row 0 is disabled, so the hint cannot be chosen from the
        // dropdown.
        final HintSpinnerAdapter adapter = new HintSpinnerAdapter(context, layoutRes, hasHint());
        // Adds the hint first and then the labels, the order that toItemIndex undoes.
        adapter.addAll(buildLabels());
        if (binding != null) {
            AppCompatSpinner spinner = binding.spinner;
            if (spinner != null) {
                spinner.setAdapter(adapter);
            }
        }

        if (binding != null) {
            Spinner spinner = binding.spinner;
            // Example: items [A, B], initialItem B and a hint set: indexOf gives 1, so the spinner
            // selects position 2.
            if (spinner != null) {
                // With a hint, item i sits at position i + 1; a missing item then selects the hint.
                spinner.setSelection(CollectionsKt.indexOf(items, initialItem) + (hasHint() ? 1 : 0));
            }
        }

        if (binding != null) {
            Spinner spinner = binding.spinner;
            if (spinner != null) {
                // Each selection is routed through onPositionSelected. onNothingSelected is
                // ignored, so selectedItem keeps its last value in that case.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            final AdapterView<?> parent,
                            final View view,
                            final int position,
                            final long id
                    ) {
                        onPositionSelected(SpinnerComponent.this, position);
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) { }
                });
            }
        }
    }

    /**
     * Public static helper that forwards to the private selectPosition; the anonymous listener
     * reaches the component through it.
     */
    public static final void onPositionSelected(
            final SpinnerComponent component,
            final int position
    ) {
        component.selectPosition(position);
    }

    /**
     * Returns null when nothing is selected; otherwise it recomputes the label through labelMapper
     * instead of reading the labels list.
     */
    public final String getSelectedLabel() {
        if (selectedItem == null) return null;
        return labelMapper.invoke(selectedItem);
    }

    /**
     * For an index in the dropdown list, returns the index in the item list.
     * This mainly handles the difference between "no hint" and "hint set".
     */
    private int toItemIndex(final int position) {
        // Example: with a hint, position 3 maps to item index 2; position 0 would map to -1, but
        // selectPosition handles it before calling this.
        if (hasHint()) return position - 1;
        return position;
    }

    /**
     * Returns the labels displayed in the dropdown view.
     * The hint, if set, comes first.
     */
    private List<String> buildLabels() {
        // listOfNotNull drops a null hint, so without a hint the result holds only the labels.
        return CollectionsKt.plus(CollectionsKt.listOfNotNull(hint), labels);
    }

    private boolean hasHint() {
        return hint != null;
    }

    private void selectPosition(final int position) {
        // The hint row clears the selection and falls through to onNoItemSelected.
        if (hasHint() && position == 0) {
            selectedItem = null;
        } else {
            final int index = toItemIndex(position);
            // getOrNull yields null for an index outside the list; a null element in items gives
            // the same result, so both cases end in onNoItemSelected.
            selectedItem = CollectionsKt.getOrNull(items, index);

            if (selectedItem != null) {
                // The return skips onNoItemSelected, so exactly one of the two callbacks runs per
                // selection.
                onItemSelected.invoke(selectedItem);
                return;
            }
        }

        onNoItemSelected.invoke();
    }

}
