/*
 * Abstract binding base exposing a TextInputEditText, with text and hint fields paired to abstract
 * setters.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A material text input box with a bindable text and hint.
 */
public abstract class TextInputBinding extends ViewDataBinding {
	public final TextInputEditText inputField;

	protected String text;
	public abstract void setText(String text);
	protected String hint;
	/**
	 * The parameter is named text, but this is the setter matching the hint field.
	 */
	public abstract void setHint(String text);

	protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   TextInputEditText inputField) {
		super(_bindingComponent, _root, _localFieldCount);
		this.inputField = inputField;
	}
}
