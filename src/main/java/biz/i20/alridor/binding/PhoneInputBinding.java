/*
 * Abstract binding base for a phone input row: it exposes a CountryCodePicker, an EditText, a
 * MaterialButton and an agreements view, and holds a PhoneAuthFragment model and an enabled flag
 * that subclasses receive through abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment;

/**
 * The phone input row with a country code picker, a text field and a button.
 */
public abstract class PhoneInputBinding extends ViewDataBinding {

	protected PhoneAuthFragment mModel;

	public abstract void setModel(PhoneAuthFragment phoneAuthFragment);

	/**
	 * Stored for subclasses; setEnabled is abstract, so what the flag changes depends on the
	 * subclass.
	 */
	protected boolean mEnabled;

	public abstract void setEnabled(boolean _enabled);

	public final MaterialButton button;
	public final CountryCodePicker picker;
	public final EditText inputField;
	public final View agreements;

	/**
	 * The first View argument becomes agreements, followed by picker, the text view, inputField
	 * and button; subclasses must keep this order.
	 */
	protected PhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
								View view, CountryCodePicker picker, TextView textView,
								EditText inputField, MaterialButton button) {
		super(_bindingComponent, _root, _localFieldCount);
		this.agreements = view;
		this.picker = picker;
		this.inputField = inputField;
		this.button = button;
	}
}
