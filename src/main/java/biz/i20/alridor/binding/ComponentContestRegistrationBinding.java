/*
 * Abstract binding base for a contest registration form: it exposes a check box, a button and four
 * TextInputLayouts, and leaves setModel for the ContestRegistrationFragment to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import biz.i20.alridor.contest.rx.ContestRegistrationFragment;

/**
 * A form with a check box, a button and four text input layouts.
 */
public abstract class ComponentContestRegistrationBinding extends ViewDataBinding {

	/**
	 * Holds the ContestRegistrationFragment for subclasses, which receive it through setModel.
	 */
	protected ContestRegistrationFragment mModel;

	public abstract void setModel(ContestRegistrationFragment contestRegistrationFragment);

	public final Button button;
	public final CheckBox checkBox;
	public final TextInputLayout comment, email, fullName, phone;
	/**
	 * The layouts map by position: layoutA is comment, layoutB email, layoutC fullName and layoutD
	 * phone, and the check box precedes the button; a swapped argument still compiles but binds
	 * the wrong view.
	 */
	protected ComponentContestRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
						   CheckBox checkBox, Button button,
						   TextInputLayout layoutA, TextInputLayout layoutB,
						   TextInputLayout layoutC, TextInputLayout layoutD) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.button = button;
		this.comment = layoutA;
		this.email = layoutB;
		this.fullName = layoutC;
		this.phone = layoutD;
	}
}
