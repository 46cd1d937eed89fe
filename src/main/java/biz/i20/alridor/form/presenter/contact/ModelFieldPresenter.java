/*
 * Fixes the base presenter's model type to FieldValue, giving the text, email and phone presenters
 * a common parent that adds no behavior of its own.
 */
package biz.i20.alridor.form.presenter.contact;

import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.alridor.form.presenter.AbstractFieldPresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModelFieldPresenter extends AbstractFieldPresenter<FieldValue> {

    public ModelFieldPresenter(FieldValue model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }
}
