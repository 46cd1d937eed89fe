/*
 * Abstract binding base for a search field: it exposes the EditText as searchView along with a
 * divider view, and holds a focus listener, a click listener and a SearchBarComponent model that
 * subclasses receive through the abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.search.SearchBarComponent;

/**
 * A text field with a divider.
 */
public abstract class EditTextFieldBinding extends ViewDataBinding {
	public final EditText searchView;
	public final View divider;

	protected View.OnFocusChangeListener focusListener;
	protected View.OnClickListener clickListener;
	protected SearchBarComponent model;

	/**
	 * inputField is stored as searchView, and the divider is passed second.
	 */
	protected EditTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
								   EditText inputField, View divider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.searchView = inputField;
		this.divider = divider;
	}
	public abstract void setFocusListener(View.OnFocusChangeListener focusListener);
	public abstract void setClickListener(View.OnClickListener clickListener);
	public abstract void setModel(SearchBarComponent model);
}
