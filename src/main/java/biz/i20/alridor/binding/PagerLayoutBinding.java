/*
 * Abstract binding base for a layout holding a ViewPager; its constructor forwards the component,
 * the root and the observed-field count to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for a layout which contains a ViewPager.
 */
public abstract class PagerLayoutBinding extends ViewDataBinding {
	protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
								 ViewPager pager) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
