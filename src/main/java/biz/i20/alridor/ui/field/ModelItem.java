/*
 * Common base that binds a field presenter to a mutable field value; the phone and text input
 * items extend it.
 */
package biz.i20.alridor.ui.field;

import androidx.annotation.NonNull;

import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.form.presenter.AbstractFieldPresenter;

public abstract class ModelItem extends AbstractFieldPresenter<MutableFieldValue> {
    public ModelItem(@NonNull MutableFieldValue model) {
        super(model);
    }
}
