/*
 * A profile date field that shows the chosen date as formatted text and opens a date picker dialog
 * when its row is tapped. A start date, when one is given, and every later pick both pass through
 * dateChangedListener, which stores the date and writes its formatted text into dialogViewModel. A
 * pick then goes on to the caller's onDateChanged. The wrong and editable states are
 * BooleanObservables written through setWrong and setEditable, and hasAvatar reports whether a
 * date is set.
 */
package biz.i20.alridor.profile.edit;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ItemMyProfileDateBinding;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.ui.field.date.DatePickerFactory;
import biz.i20.fire_android.observable.StringObservable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class DatePickerItem extends DataBindingItem<ItemMyProfileDateBinding>
        implements EditableItem, ValidatedItem {
    /**
     * Holds property metadata in the order wrong, then editable: setWrong passes index 0 and
     * setEditable passes index 1.
     */
    static final KProperty[] $$delegatedProperties;
    private static final DateTimeFormatter DATE_FORMAT;
    public static final Companion Companion = new Companion(null);
    private boolean flagged;
    private final String title;
    private final Function1<LocalDate, Unit> onDateChanged;
    private final AppCompatActivity currentActivity;
    private final StringObservable dialogViewModel;
    private final LocalDate defaultDate;
    private final BooleanObservable wrongState;
    private final BooleanObservable wrongStateRef;
    private final BooleanObservable editableState;
    private final BooleanObservable editableStateRef;
    private final Function1<LocalDate, Unit> dateChangedListener;
    /**
     * Stays null until a date is given or picked, and while it is null openDatePicker falls back
     * to defaultDate.
     */
    private LocalDate selectedDate;
    private final int layoutId;

    static {
        KProperty wrongProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(DatePickerItem.class, "wrong", "getWrong()Z", 0));
        KProperty editableProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(DatePickerItem.class, "editable", "getEditable()Z", 0));
        $$delegatedProperties = new KProperty[] { wrongProperty, editableProperty };
        // The pattern comes from a string resource read through the app context once, when the
        // class is loaded, so every item shares this one formatter.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(ZalveroViewsKt.getAppContext()
                .getString(R.string.component_my_profile_date_format));
        DATE_FORMAT = formatter;
    }

    /**
     * These static bridges let the companion and the picker callback reach private members.
     */
    public static final DateTimeFormatter access$getDATE_FORMAT$cp() {
        return DATE_FORMAT;
    }

    public static final void access$onDatePicked(DatePickerItem item, LocalDate date) {
        item.onDatePicked(date);
    }

    public static final void access$setSelectedDate$p(DatePickerItem item, LocalDate date) {
        item.selectedDate = date;
    }

    private final void onDatePicked(LocalDate date) {
        // The date is set here and again inside dateChangedListener. Because the listener runs
        // before onDateChanged, the caller's callback already sees dialogViewModel showing the new
        // date.
        this.selectedDate = date;
        this.dateChangedListener.invoke(date);
        this.onDateChanged.invoke(date);
    }

    @Override
    public void bindItem(ItemMyProfileDateBinding binding, List<? extends Object> payloads) {
        super.bindItem(binding, payloads);
        // The listener is attached on every bind and replaces any earlier one on the root view.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePickerItem.this.openDatePicker();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final BooleanObservable getWrongState() {
        return this.wrongState;
    }

    public final StringObservable getDialogViewModel() {
        return this.dialogViewModel;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public boolean hasAvatar() {
        // True exactly when a date has been given at construction or picked since.
        return this.selectedDate != null;
    }

    @Override
    public void setFlagged(boolean z) {
        this.flagged = z;
    }

    @Override
    public void setEditable(boolean z) {
        // Index 1 is the editable property, and the delegate ignores it and only sets the boolean.
        this.editableStateRef.setDelegateValue(this, $$delegatedProperties[1], z);
    }

    @Override
    public void setWrong(boolean z) {
        this.wrongStateRef.setDelegateValue(this, $$delegatedProperties[0], z);
    }

    public final void openDatePicker() {
        // A picked date wins over defaultDate, which was fixed when the item was built and is not
        // worked out again on later opens.
        LocalDate date = this.selectedDate;
        if (date == null) {
            date = this.defaultDate;
        }
        // Reference to onDatePicked, handed to the dialog as its callback
        final class DatePickedReference extends TypedFunctionReference<Unit> implements Function1<LocalDate, Unit> {
            DatePickedReference(DatePickerItem item) {
                // Arity 1 and bound to this item; invoke forwards through the static bridge to the
                // private onDatePicked.
                super(1, item, DatePickerItem.class, "onDatePicked", "onDatePicked(Lorg/threeten/bp/LocalDate;)V", 0);
            }

            @Override
            public Unit invoke(LocalDate pickedDate) {
                DatePickerItem.access$onDatePicked((DatePickerItem) receiver, pickedDate);
                return Unit.INSTANCE;
            }
        }
        // The dialog is shown on the activity's support fragment manager with a null tag.
        DatePickerFactory.instance.createDialog(date, new DatePickedReference(this))
                .show(this.currentActivity.getSupportFragmentManager(), null);
    }

    public DatePickerItem(String title, LocalDate selectedDate,
            Function1<? super LocalDate, Unit> onDateChanged, AppCompatActivity currentActivity) {
        super();
        this.title = title;
        this.onDateChanged = (Function1<LocalDate, Unit>) onDateChanged;
        this.currentActivity = currentActivity;
        // Eighteen years back is where the picker opens when no date is set
        LocalDate eighteenYearsAgo = LocalDate.now().minusYears(18L);
        // Worked out once here, so an item kept past midnight still opens on the date from when it
        // was built.
        this.defaultDate = eighteenYearsAgo;
        this.wrongState = new BooleanObservable(false, 1, null);
        this.wrongStateRef = this.wrongState;
        // Editable starts false, because mask 1 leaves the value at its default.
        this.editableState = new BooleanObservable(false, 1, null);
        this.editableStateRef = this.editableState;
        this.selectedDate = selectedDate;
        this.dialogViewModel = new StringObservable();
        // Stores the date and shows it formatted. A null date sets the text to an empty string.
        this.dateChangedListener = date -> {
            DatePickerItem.access$setSelectedDate$p(this, date);
            StringObservable text = getDialogViewModel();
            String formatted;
            if (date == null || (formatted = DatePickerItem.Companion.getDateFormat().format(date)) == null) {
                formatted = "";
            }
            text.set(formatted);
            return Unit.INSTANCE;
        };
        LocalDate initialDate = this.selectedDate;
        if (initialDate != null) {
            // Fills in the text for a start date. The caller's onDateChanged is not called here,
            // only when a date is picked.
            this.dateChangedListener.invoke(initialDate);
        }
        this.layoutId = R.layout.item_my_profile_date;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Exposes the shared formatter that dateChangedListener uses.
         */
        public final DateTimeFormatter getDateFormat() {
            return DatePickerItem.access$getDATE_FORMAT$cp();
        }
    }
}
