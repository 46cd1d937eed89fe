/*
 * Base presenter that holds one non-null model and turns bindView into a call to renderModel with
 * that model, so subclasses only draw the model into views they built in createView.
 */
package biz.i20.alridor.form.presenter;

import android.view.View;

import biz.i20.alridor.profile.field.NamedValue;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractFieldPresenter<Model extends NamedValue>
	implements FieldPresenter<Model> {
	
	/**
	 * Set once in the constructor; this class has no setter.
	 */
	private Model model;
	
	public AbstractFieldPresenter(Model model) {
		super();
		Intrinsics.checkNotNullParameter(model, "model");
		this.model = model;
	}

	@Override
	public void bindView(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		// The passed view is used only for the null check; subclasses render into the views they
		// kept from createView, so createView must run first.
		renderModel(getModel());
	}
	
	public abstract void renderModel(Model v);
	
	public Model getModel() {
		return model;
	}
	
	/**
	 * Two presenters are equal when their models are equal, whatever their class; hashCode is
	 * taken from the model to match.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object o) {
		return o instanceof AbstractFieldPresenter && Intrinsics.areEqual(((AbstractFieldPresenter<Model>)o).getModel(), getModel());
	}

	@Override
	public int hashCode() {
		Model m = getModel();
		return m != null ? m.hashCode() : 0;
	}

    @Override
    public String toString() {
        return this.getModel().toString();
    }
}
