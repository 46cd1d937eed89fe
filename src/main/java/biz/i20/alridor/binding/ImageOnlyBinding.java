/*
 * Abstract binding base that stores the single ImageView given to its constructor as the public
 * imageView field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * A layout holding a single image.
 */
public abstract class ImageOnlyBinding extends ViewDataBinding {
	public final ImageView imageView;

	protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   ImageView imageView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageView = imageView;
	}
}
