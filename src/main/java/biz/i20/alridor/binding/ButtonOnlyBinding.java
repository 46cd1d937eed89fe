/*
 * Abstract ViewDataBinding base exposing one Button as a public field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A row whose only kept view is its button.
 */
public abstract class ButtonOnlyBinding extends ViewDataBinding {
	public final Button button;

	/**
	 * Subclasses pass the icon, title and subtitle views first; the button must be the last
	 * argument.
	 */
	protected ButtonOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
								ImageView icon, TextView titleView, TextView subtitleView,
								Button button) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
	}
}
