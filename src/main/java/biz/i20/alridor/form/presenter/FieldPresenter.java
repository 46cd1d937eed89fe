package biz.i20.alridor.form.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.profile.field.NamedValue;

/**
 * createView must run before bindView, since presenters build their holders there.
 */
public abstract interface FieldPresenter<Model extends NamedValue> {

	/**
	 * Creates the view from the given context, layout inflater and parent
	 * viewGroup.
	 * 
	 * @param ctx
	 *            the context.
	 * @param inflater
	 *            the layout inflater.
	 * @param parent
	 *            the parent viewGroup.
	 * @return the created view.
	 */
	View createView(Context ctx, LayoutInflater inflater, ViewGroup parent);

	/**
	 * Binds the view with the proper data.
	 * 
	 * @param v
	 *            the view.
	 */
	void bindView(View v);
}
