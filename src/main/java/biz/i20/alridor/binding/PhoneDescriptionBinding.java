/*
 * Abstract binding base holding two TextViews, a description and a phone number.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The phone number portion of the phone info tile.
 */
public abstract class PhoneDescriptionBinding extends ViewDataBinding {
	public final TextView descriptionView;
	public final TextView phoneView;

	/**
	 * The description comes first and the phone second;
	 * ComponentPlaceEntitySectionInformationPhoneBinding relies on this order when it passes its
	 * slots 2 and 1.
	 */
	protected PhoneDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
									  TextView descriptionView, TextView phoneView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.descriptionView = descriptionView;
		this.phoneView = phoneView;
	}
}
