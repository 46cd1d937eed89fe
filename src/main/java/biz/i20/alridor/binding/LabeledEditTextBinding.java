/*
 * Abstract binding base exposing an EditText and its label TextView, with text and hint fields
 * paired to abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * An EditText with a label, and a bindable text and hint.
 */
public abstract class LabeledEditTextBinding extends ViewDataBinding {

	public final EditText inputField;
	public final TextView label;

	/**
	 * The protected text and hint fields hold values for subclasses, which receive them through
	 * setText and setHint.
	 */
	protected String text;
	public abstract void setText(String text);

	protected String hint;
	public abstract void setHint(String hint);

	protected LabeledEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
									 EditText inputField, TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.inputField = inputField;
		this.label = label;
	}
}
