/*
 * Displays one attachment's image as a part inside a parent component, reusing the inflation and
 * styling of its base class. It asks to be shown only when the attachment is non-null and has a
 * locally available image, and it loads that attachment through the shared Glide extension.
 */
package biz.i20.alridor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.image.margin.ImageLayoutStrategy;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.lorronia.database.attachment.Attachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ArticleImageItem extends BaseImageItem {

	public ArticleImageItem(
			ViewComponentBase parentComponent,
			Attachment article,
			ImageLayoutStrategy imageStyler) {
		super(parentComponent, imageStyler);
		this.article = article;
	}

	@Override
	public boolean shouldShow() {
		return article != null
				&& ZalveroImageLoader.INSTANCE.hasLocalImage(
				this.getActivity(),
				article);
	}

	private final Attachment article;

	@Override
	public RequestBuilder<Drawable> loadImage(Context ctx) {
		return GlideExtensionsKt.loadDrawableImageModel(
				Glide.with(ctx),
				article);
	}
}
