/*
 * Turns a list of loyalty items and an optional validation result into editable rows, and relays
 * row events to callbacks set from outside. updateItems pairs each item with a localized error
 * message taken from the latest validation, then diffs the new rows into itemAdapter. The hooks
 * from getAdapters route a row's end-icon click or text change, or an add-button click, through
 * the static handle methods to private handlers. These pass the row's unique code to the current
 * callback. Each callback starts as a no-op until its setter replaces it.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;
import com.mikepenz.fastadapter.listeners.EventHook;
import android.content.Context;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyFormData;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyGrouper;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyItem;
import biz.i20.alridor.loyalty.createmodule.model.LoyaltyValidateResult;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyItem;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyItemModel;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Holds data of create/edit items and handles item events for each of them.
 *
 * Rebuilds the set of items when it is updated with new domain data,
 * and forwards add, delete/restore and edit events to the callbacks.
 */

public final class CreateLoyaltyController {
    /**
     * Last validation passed to updateItems. A later call with null keeps it, so errors stay shown
     * until a new result replaces them.
     */
    private LoyaltyValidateResult validateResult;
    /**
     * One row per loyalty item, replaced by diffing in updateItems.
     */
    private final ItemAdapter<CreateLoyaltyItem> itemAdapter = new ItemAdapter<>();
    /**
     * Holds exactly one add-button model, set in the constructor and never changed here.
     */
    private final ItemAdapter<AddLoyaltyItemModel> addButtonAdapter = new ItemAdapter<>();
    /**
     * The constructor sets all three callbacks to no-op instances, so events that arrive before a
     * setter is called are dropped instead of failing.
     */
    private Function0<Unit> onAddCallback;
    private Function1<? super String, Unit> onDeleteCallback;
    private Function2<? super String, ? super String, Unit> onEditCallback;

    public final ItemAdapter<CreateLoyaltyItem> getItemAdapter() {
        return this.itemAdapter;
    }

    public final ItemAdapter<AddLoyaltyItemModel> getAddButtonAdapter() {
        return this.addButtonAdapter;
    }

    /**
     * Builds the hooks the host registers on the FastAdapter: end-icon clicks, text changes and
     * add-button clicks. Each local class is a function object with this controller as receiver.
     * Its invoke casts the arguments and calls the matching static handle method. A new list and
     * new hook objects are built on each call.
     */
    @SuppressWarnings("unchecked")
    public final List<EventHook<?>> getAdapters() {
        final class DeleteOrRestoreReference extends FunctionReferenceImpl implements Function1 {
            DeleteOrRestoreReference(CreateLoyaltyController controller) {
                super(1, controller, CreateLoyaltyController.class, "onDeleteOrRestore",
                        "onDeleteOrRestore(Lbiz/i20/alridor/ng/engine/component/parts/vinshassi/createloyaltymodule/view/CreateLoyaltyItem;)V",
                        0);
            }

            @Override
            public Object invoke(Object item) {
                this.call((CreateLoyaltyItem)item);
                return Unit.INSTANCE;
            }

            public final void call(CreateLoyaltyItem item) {
                CreateLoyaltyController.handleDelete((CreateLoyaltyController)this.receiver, item);
            }
        }
        final class EditReference extends FunctionReferenceImpl implements Function2 {
            EditReference(CreateLoyaltyController controller) {
                super(2, controller, CreateLoyaltyController.class, "onEdit",
                        "onEdit(Lbiz/i20/alridor/ng/engine/component/parts/vinshassi/createloyaltymodule/view/CreateLoyaltyItem;Ljava/lang/String;)V",
                        0);
            }

            @Override
            public Object invoke(Object item, Object newText) {
                this.call((CreateLoyaltyItem)item, (String)newText);
                return Unit.INSTANCE;
            }

            public final void call(CreateLoyaltyItem item, String newText) {
                CreateLoyaltyController.handleEdit((CreateLoyaltyController)this.receiver, item, newText);
            }
        }
        final class AddReference extends FunctionReferenceImpl implements Function0 {
            AddReference(CreateLoyaltyController controller) {
                super(0, controller, CreateLoyaltyController.class, "onAdd", "onAdd()V", 0);
            }

            @Override
            public Object invoke() {
                this.call();
                return Unit.INSTANCE;
            }

            public final void call() {
                CreateLoyaltyController.handleAdd((CreateLoyaltyController)this.receiver);
            }
        }
        return CollectionsKt.listOf(new EventHook[]{new DeleteClickEvent(new DeleteOrRestoreReference(this)),
                new EditTextChangeEvent(new EditReference(this)),
                new AddLoyaltyItem(new AddReference(this))});
    }

    /**
     * Maps each domain item to form data plus an error message, wraps it in a row and diffs it
     * into itemAdapter. Example: with validation {"A": 2}, item A gets the doubling_names text and
     * item B gets an empty error.
     */
    public final void updateItems(List<LoyaltyItem> data, LoyaltyValidateResult validation) {
        // Null means there is no new validation, so the stored result is reused.
        this.validateResult = validation == null ? this.validateResult : validation;
        ArrayList<LoyaltyFormData> formData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (LoyaltyItem item : data) {
            String uniqueCode = item.getUniqueCode();
            String currentValue = item.getCurrentValue();
            boolean isToDelete = item.isToDelete();
            LoyaltyValidateResult result = this.validateResult;
            Map<String, Integer> errors;
            Integer errorCode;
            String error;
            // Any missing link gives an empty error: no result yet, no entry for this code, or an
            // error type that getErrorMessage does not map.
            if (result == null || (errors = result.getUniqueCodeToError()) == null
                    || (errorCode = errors.get(uniqueCode)) == null
                    || (error = this.getErrorMessage(errorCode.intValue())) == null) {
                error = "";
            }
            formData.add(new LoyaltyFormData(uniqueCode, currentValue, isToDelete, error));
        }

        ArrayList<CreateLoyaltyItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(formData, 10));
        for (LoyaltyFormData model : formData) {
            items.add(new CreateLoyaltyItem(model));
        }

        // Diffs the new rows against the current ones through the given callback instead of
        // replacing the whole list.
        FastAdapterDiffUtil.INSTANCE.set(this.itemAdapter, items, new NestedOptionDiffCallback<>());
    }

    /**
     * Each setter replaces a default no-op. Events that fire before the matching setter is called
     * do nothing.
     */
    public final void setAddCallback(Function0<Unit> callback) {
        this.onAddCallback = callback;
    }

    public final void setDeleteCallback(Function1<? super String, Unit> callback) {
        this.onDeleteCallback = callback;
    }

    public final void setEditCallback(Function2<? super String, ? super String, Unit> callback) {
        this.onEditCallback = callback;
    }

    /**
     * Static entry points for the local function classes in getAdapters, which reach the private
     * handlers through their receiver.
     */
    public static final void handleAdd(CreateLoyaltyController controller) {
        controller.onAdd();
    }

    public static final void handleDelete(CreateLoyaltyController controller, CreateLoyaltyItem item) {
        controller.onDeleteOrRestore(item);
    }

    public static final void handleEdit(CreateLoyaltyController controller, CreateLoyaltyItem item, String newText) {
        controller.onEdit(item, newText);
    }

    private final void onAdd() {
        this.onAddCallback.invoke();
    }

    /**
     * Delete and restore make the same call. The callback gets only the unique code and must work
     * out the direction from its own state.
     */
    private final void onDeleteOrRestore(CreateLoyaltyItem item) {
        this.onDeleteCallback.invoke(item.getModel().getUniqueCode());
    }

    private final void onEdit(CreateLoyaltyItem item, String newText) {
        this.onEditCallback.invoke(item.getModel().getUniqueCode(), newText);
    }

    /**
     * Maps a validation error type to localized text from the app context: 1 to fill_field, 2 to
     * doubling_names, and 3 to vin_must_be_defined_symbols with the allowed symbols filled in. Any
     * other value returns null, which updateItems turns into an empty error.
     */
    private final String getErrorMessage(int errorType) {
        Context context = ZalveroViewsKt.getAppContext();
        String message;
        switch(errorType) {
            case 1:
                message = context.getString(StringIds.fill_field);
                break;
            case 2:
                message = context.getString(StringIds.doubling_names);
                break;
            case 3:
                List<Integer> symbols = LoyaltyGrouper.LoyaltyCodes.getCodes();
                message = context.getString(StringIds.vin_must_be_defined_symbols, this.buildSymbolsMessage(context, symbols));
                break;
            default:
                message = null;
        }

        return message;
    }

    // Joins all symbols but the last with ", " and adds the last one after the localized "or"
    private final String buildSymbolsMessage(Context context, List<Integer> symbols) {
        // Example: [1, 2, 3] gives leading [1, 2] and last 3, so the parts are "1, 2" and "3",
        // joined around the localized "or". A single element keeps only the last part. An empty
        // list gives an empty string.
        List<Integer> leading = CollectionsKt.dropLast(symbols, 1);
        Integer last = CollectionsKt.lastOrNull(symbols);
        String[] parts = new String[2];
        boolean hasLeading = !leading.isEmpty();
        // An empty leading part is set to null so that listOfNotNull drops it and no stray
        // separator comes before the last symbol.
        if (!hasLeading) {
            leading = null;
        }
        parts[0] = leading != null ? CollectionsKt.joinToString(leading, ", ", "", "", -1, "...", null) : null;
        parts[1] = last != null ? String.valueOf(last.intValue()) : null;
        return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(parts), " " + context.getString(StringIds.or_string_lowercase) + " ", "", "",
                -1, "...", null);
    }

    @SuppressWarnings("unchecked")
    public CreateLoyaltyController() {
        this.onAddCallback = DefaultAddCallback.INSTANCE;
        this.onDeleteCallback = DefaultDeleteCallback.INSTANCE;
        this.onEditCallback = DefaultEditCallback.INSTANCE;
        // The add button is one fixed row and updateItems never touches it.
        FastAdapterDiffUtil.INSTANCE.set(this.addButtonAdapter, CollectionsKt.listOf(new AddLoyaltyItemModel()));
    }
}
