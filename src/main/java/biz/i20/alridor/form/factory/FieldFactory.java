/*
 * Maps an editable MutableFieldValue to an input presenter. STRING values are split by field name
 * into an email input, a phone item or the default text input, while NUMBER and BOOLEAN both get
 * the default input; it needs no Activity.
 */
package biz.i20.alridor.form.factory;

import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.form.presenter.FieldPresenter;
import biz.i20.alridor.ui.field.PhoneFieldItem;
import biz.i20.alridor.ui.field.text.TextInputItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FieldFactory
	implements FieldPresenterFactory<MutableFieldValue> {

    /**
     * Matching is exact and case-sensitive; any unlisted name, including an empty one, gets the
     * default input.
     */
    private FieldPresenter<MutableFieldValue> createStringPresenter(String name, MutableFieldValue vm) {
        switch (name) {
            case "email":
                return TextInputItem.Companion.createEmail(vm);
            case "phone":
                return new PhoneFieldItem(vm);
            default:
                return TextInputItem.Companion.createDefault(vm);
        }
    }

    @Override
    public FieldPresenter<MutableFieldValue> createPresenter(MutableFieldValue vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        switch (vm.getType()) {
            case STRING:
                return createStringPresenter(vm.getName(), vm);
            case NUMBER:
                return TextInputItem.Companion.createDefault(vm);
            case BOOLEAN:
                return TextInputItem.Companion.createDefault(vm);
            // Throws for a type constant without a case here instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
