/*
 * Picks the presenter for a FieldValue by checking its type first. Only STRING values go on to a
 * choice by field name: "email" and "phone" get clickable presenters built with the held Activity,
 * and any other name, like NUMBER and BOOLEAN values, gets a plain text presenter.
 */
package biz.i20.alridor.form.factory;

import android.app.Activity;

import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.alridor.form.presenter.FieldPresenter;
import biz.i20.alridor.form.presenter.contact.EmailFieldPresenter;
import biz.i20.alridor.form.presenter.contact.PhoneFieldPresenter;
import biz.i20.alridor.form.presenter.contact.TextFieldPresenter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityFieldFactory
	implements FieldPresenterFactory<FieldValue> {

    private final Activity activity;
	
	public ActivityFieldFactory(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Name matching is exact and case-sensitive, so "Email" falls to the plain text presenter; a
     * null name makes the String switch throw NullPointerException.
     */
    private FieldPresenter<FieldValue> createStringPresenter(String name, FieldValue vm) {
        switch (name) {
            case "email":
                return new EmailFieldPresenter(activity, vm);
            case "phone":
                return new PhoneFieldPresenter(activity, vm);
            default:
                return new TextFieldPresenter(vm);
        }
    }

	@Override
	public FieldPresenter<FieldValue> createPresenter(FieldValue vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        String name = vm.getName();
        switch (vm.getType()) {
            case STRING:
                return createStringPresenter(name, vm);
            case NUMBER:
                return new TextFieldPresenter(vm);
            case BOOLEAN:
                return new TextFieldPresenter(vm);
            // Throws for a type constant without a case here rather than returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
	}

}
