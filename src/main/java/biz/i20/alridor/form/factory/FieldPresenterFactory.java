/*
 * Contract for turning a named field value into the presenter that shows or edits it.
 */
package biz.i20.alridor.form.factory;

import biz.i20.alridor.profile.field.NamedValue;
import biz.i20.alridor.form.presenter.FieldPresenter;

public abstract interface FieldPresenterFactory<Field extends NamedValue> {

	public FieldPresenter<? extends Field> createPresenter(Field value);
	
}
