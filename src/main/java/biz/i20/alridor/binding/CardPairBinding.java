package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A material card with a subtitle and two child items.
 */
public abstract class CardPairBinding extends ViewDataBinding {
	public final MaterialCardView cardView;
	public final TextView textView;
	public final ComponentTimeCounterPlateBinding leftItem, rightItem;

	/**
	 * Both items are ComponentTimeCounterPlateBinding includes. Subclasses must pass left before right, because the
	 * compiler cannot catch a swap.
	 */
	protected CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
							  MaterialCardView cardView, TextView textView,
							  ComponentTimeCounterPlateBinding leftItem, ComponentTimeCounterPlateBinding rightItem) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.textView = textView;
		this.leftItem = leftItem;
		this.rightItem = rightItem;
	}
}
