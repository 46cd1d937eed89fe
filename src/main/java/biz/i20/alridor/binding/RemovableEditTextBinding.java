/*
 * Abstract binding base holding a label TextView and a RemovableListenersEditText, plus a
 * protected TextInputItem model field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.profile.edit.TextInputItem;
import biz.i20.alridor.base.util.widget.RemovableListenersEditText;

/**
 * A labeled text field whose listeners can be removed.
 */
public abstract class RemovableEditTextBinding extends ViewDataBinding {
	public final TextView textView;
	public final RemovableListenersEditText inputField;

	/**
	 * No setter is declared here, so subclasses or code in the same package assign it directly.
	 */
	protected TextInputItem model;

	/**
	 * The label comes first and the input field second.
	 */
	protected RemovableEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
									   TextView textView, RemovableListenersEditText inputField) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = textView;
		this.inputField = inputField;
	}
}
