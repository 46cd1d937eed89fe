/*
 * Abstract data-binding base holding a cancel button, a save button and two included subtitled
 * items, with an abstract setItem that takes the AddresseeFragment the layout binds to.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment;

/**
 * Two buttons and two subtitled items.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
	/**
	 * Holds the AddresseeFragment for subclasses, which receive it through the abstract setItem.
	 */
	protected AddresseeFragment mItem;

	public final Button cancel;
	public final SubtitledItemBinding optionRole, optionSpecial;
	public final Button save;

	/**
	 * Arguments map by position: primaryButton becomes cancel, leftItem optionRole, rightItem
	 * optionSpecial and secondaryButton save, so callers must keep this order.
	 */
	protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
								   Button primaryButton, SubtitledItemBinding leftItem,
								   SubtitledItemBinding rightItem, Button secondaryButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancel = primaryButton;
		this.optionRole = leftItem;
		this.optionSpecial = rightItem;
		this.save = secondaryButton;
	}
	public abstract void setItem(AddresseeFragment item);
}
