/*
 * Base for one addressee option row in AddresseeFragment, exposing its summary text and selected
 * flag as observables. bind wires the row into its layout and, when the parent is not editable,
 * disables the row and clears its selection. A click goes straight to the subclass's onSelected
 * unless another option on the parent is already filled, in which case the user must confirm
 * first. Subclasses supply the title, the summary, whether the option is selectable and what
 * selecting does.
 */
package biz.i20.alridor.rolepicker.addressee;

import android.content.Context;
import android.view.View;

import app.tracking.TrackingKt;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.StringObservable;
import biz.i20.alridor.binding.SubtitledItemBinding;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushWorkshopListener;
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment;
import biz.i20.alridor.push.option.warning.AddresseeWarning;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public abstract class AddresseeItem implements PushWorkshopListener {
    private final AddresseeFragment parent;
    private final StringObservable valueHolder;
    private final BooleanObservable selectionState;
    private final String notSelectedText;

    public AddresseeItem(AddresseeFragment parent) {
        this.parent = parent;
        valueHolder = new StringObservable();
        selectionState = new BooleanObservable();
        // Read once from the application context, so this text is fixed for the item's life.
        this.notSelectedText = ZalveroViewsKt.appContext().getString(R.string.not_selected);
    }

    public final void bind(SubtitledItemBinding binding) {
        binding.setViewModel(this);
        binding.titleText.setText(getTitleRes());
        binding.getRoot().setOnClickListener(v -> onAddresseeClicked());
        if (!parent.isEditable()) {
            // Disabling the root, title and subtitle together stops clicks on any part of the row;
            // the listener set above stays but cannot fire.
            for (View view : CollectionsKt.listOf(binding.getRoot(), binding.titleText, binding.subtitleText)) {
                view.setClickable(false);
                view.setEnabled(false);
            }
            selectionState.setValue(false);
        }
    }

    public abstract void refresh();

    public abstract CharSequence getSummary();

    protected final String getNotSelectedText() {
        return this.notSelectedText;
    }

    public final BooleanObservable getSelectionState() {
        return this.selectionState;
    }

    public final StringObservable getValueHolder() {
        return this.valueHolder;
    }

    public final AddresseeFragment getParent() {
        return this.parent;
    }

    public abstract int getTitleRes();

    @Override
    public void onPushSent(PushDetailed push) {
    }

    public abstract void onSelected();

    public final void updateValue() {
        // Sets the value text from the summary, then sets the selected flag from isSelectable,
        // which subclasses decide.
        resetValue();
        selectionState.setValue(isSelectable());
    }

    public final void onAddresseeClicked() {
        if (parent.hasOtherFilledOption(this)) {
            Context context = parent.getContext();
            Intrinsics.checkNotNull(context);
            // The confirmation is observed on the main thread and only a true answer passes the
            // filter, so declining does nothing. Errors are logged through Timber, and the
            // subscription is tracked under "addressee" for the parent.
            TrackingKt.trackReplace(AddresseeWarning.INSTANCE.confirmAddressee(context).observeOn(AndroidSchedulers.mainThread())
                    .filter(ConfirmFilter.FILTER_TRUE).subscribe(it -> {
                onSelected();
            }, new FunctionConsumer(ErrorLogger.LOGGER)), "addressee", parent);
        } else {
            onSelected();
        }
    }

    public final void setSelected(boolean selected) {
        selectionState.setValue(selected);
        // Selected shows the subclass summary; not selected shows the fixed not-selected text.
        setValueText(selected ?
                getSummary() :
                notSelectedText
        );
    }

    public final void setValueText(final CharSequence value) {
        // A null value is stored as null, not as text.
        this.valueHolder.setValue(value != null ? value.toString() : null);
    }

    public abstract boolean isSelectable();

    public final void resetValue() {
        valueHolder.setValue(String.valueOf(getSummary()));
    }

    static final class ConfirmFilter<T> implements Predicate<Boolean> {
        public static final ConfirmFilter FILTER_TRUE = new ConfirmFilter();

        @Override
        public final boolean test(Boolean it) {
            // Unboxes the answer, and only true lets the selection go ahead.
            return it;
        }
    }

    static final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
        public static final ErrorLogger LOGGER = new ErrorLogger();

        ErrorLogger() {
            super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object o) {
            log((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void log(Throwable e) {
            Timber.e(e);
        }
    }
}
