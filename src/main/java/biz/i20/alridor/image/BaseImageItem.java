/*
 * Base for image parts. createView inflates the image layout through data binding, links the
 * binding back to the part and applies a layout strategy to the image view. onViewCreated then
 * starts the subclass's Glide request into that same view, so subclasses decide only what to load.
 * createView must run before onViewCreated, since it assigns the binding that onViewCreated reads.
 */
package biz.i20.alridor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.IconBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.image.margin.ImageLayoutStrategy;
import biz.i20.alridor.image.margin.SideMarginSetter;

import com.bumptech.glide.RequestBuilder;

public abstract class BaseImageItem extends AbstractPart {

	private final ImageLayoutStrategy imageStyler;

	public BaseImageItem(
			ViewComponentBase parentComponent,
			ImageLayoutStrategy imageStyler) {
		super(parentComponent);
		this.imageStyler = imageStyler;
	}

	/**
	 * Set by createView and dereferenced by onViewCreated, so it stays null until the view has
	 * been created.
	 */
	private IconBinding binding;

	@Override
	public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {

		ViewDataBinding _binding = DataBindingUtil.inflate(
				inflater,
				LayoutIds.partial_image,
				parent,
				false);

		binding = (IconBinding) _binding;

		binding.setPart(this);

		// Without a styler the image gets the default side margins.
		final ImageLayoutStrategy styler = imageStyler == null
				? new SideMarginSetter()
				: this.imageStyler;

		final ImageView imageView = binding.image;
		styler.apply(imageView);

		View root = _binding
				.getRoot();
		return root;
	}

	@Override
	public void onViewCreated(View v) {
		super.onViewCreated(v);

		final Context ctx = v.getContext();

		RequestBuilder<Drawable> loadUrl = loadImage(ctx);
		loadUrl.into(binding.image);
	}

	public abstract RequestBuilder<Drawable> loadImage(Context ctx);
}
