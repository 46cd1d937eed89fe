/*
 * Routes any NamedValue to the factory for its concrete kind: FieldValue goes to
 * ActivityFieldFactory with the held Activity, MutableFieldValue goes to FieldFactory, and
 * anything else yields null, so callers must handle a null presenter.
 */
package biz.i20.alridor.form.factory;

import android.app.Activity;

import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.profile.field.NamedValue;
import biz.i20.alridor.form.presenter.FieldPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class FieldDispatcher
	implements FieldPresenterFactory<NamedValue> {

    private final Activity activity;

    public FieldDispatcher(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public FieldPresenter<? extends NamedValue> createPresenter(NamedValue vm) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        // If a value were both kinds, this check wins because it comes first.
        if(vm instanceof FieldValue) {
            return new ActivityFieldFactory(activity).createPresenter((FieldValue)vm);
        } else if(vm instanceof MutableFieldValue) {
            return new FieldFactory().createPresenter((MutableFieldValue)vm);
        } else {
            return null;
        }
    }

}
