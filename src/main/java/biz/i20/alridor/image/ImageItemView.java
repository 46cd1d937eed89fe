/*
 * View holder for one image. The nested factory inflates the same image layout that the base image
 * part uses and finds its image view, and bind applies an image view model to it. The holder's
 * root is shown or hidden as a whole, based on the model's enabled flag.
 */
package biz.i20.alridor.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;

import app.ui.text.ViewExtensionsKt;
import app.ui.base.ViewBinder;

public final class ImageItemView extends AlertViewHolder {

	private final ImageView imageView;

	public final ImageView getImageView() {
		return this.imageView;
	}

	public final void bind(BaseImageVm vm) {
		// The request is started even for a disabled model; only the root's visibility depends on
		// the flag.
		vm.loadImage(this.getContext()).into(this.imageView);
		ViewExtensionsKt.setVisibleOrGone(this.getRoot(), vm.isEnabled());
	}

	public ImageItemView(View root, ImageView imageView) {
		super(root);
		this.imageView = imageView;
	}

	public static final class ImageItemViewFactory extends ViewBinder<ImageItemView> {

		@Override
		public View inflateView(Context ctx, ViewGroup parent) {
			View view = LayoutInflater.from(ctx).inflate(LayoutIds.partial_image, parent, false);
			return view;
		}

		@Override
		public ImageItemView holderFromView(View v) {
			ImageView image = v.findViewById(ViewIds.image);
			return new ImageItemView(v, image);
		}

		private ImageItemViewFactory() {
		}

	}

	public static final ImageItemView.ImageItemViewFactory factory = new ImageItemView.ImageItemViewFactory();
}
