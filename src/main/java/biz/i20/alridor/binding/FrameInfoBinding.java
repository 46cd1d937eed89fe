/*
 * Abstract binding base holding a FrameLayout, a TextView and a ConstraintLayout as public fields,
 * each set once in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A frame and a text view in a ConstraintLayout.
 */
public abstract class FrameInfoBinding extends ViewDataBinding {
	public final FrameLayout frameLayout;
	public final TextView textView;
	public final ConstraintLayout root;

	/**
	 * root is a separate argument from _root, which goes to ViewDataBinding; the field keeps the
	 * ConstraintLayout typed for direct use.
	 */
	protected FrameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   FrameLayout frameLayout, TextView textView, ConstraintLayout root) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frameLayout = frameLayout;
		this.textView = textView;
		this.root = root;
	}
}
