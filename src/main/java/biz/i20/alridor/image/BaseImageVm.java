/*
 * Describes one image to show: enabled is fixed at construction and decides visibility, while
 * subclasses supply the Glide request.
 */
package biz.i20.alridor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

public abstract class BaseImageVm {

	private final boolean enabled;

	public BaseImageVm(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public abstract RequestBuilder<Drawable> loadImage(Context ctx);
}
