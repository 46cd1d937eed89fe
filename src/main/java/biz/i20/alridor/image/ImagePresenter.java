/*
 * Adapts a single slider item into an image row. The interactor holds the item, and each render
 * turns it into one of three image view models (a url, a local attachment, or an empty transparent
 * placeholder) and binds it to the view holder if one is attached. Renders happen when a view is
 * set and after each setData call, so data set before the view exists is shown once it attaches.
 * The layout strategy is applied to the image view once, when each holder is created.
 */
package biz.i20.alridor.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.image.margin.ImageLayoutStrategy;
import biz.i20.alridor.image.margin.SideMarginSetter;
import biz.i20.alridor.imageslider.wrapper.AssetItem;
import biz.i20.alridor.imageslider.wrapper.SealedItem;
import biz.i20.alridor.imageslider.wrapper.TextItem;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.lorronia.database.attachment.Attachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.text.StringsKt;

public final class ImagePresenter extends AlertItemAdapter<ImageItemView> {

	private final ImageInteractor interactor;
	private final ImageLayoutStrategy imageStyler;

	/**
	 * Loads an attachment image; its item must be an AssetItem, which createImageVm ensures by
	 * building it only in that branch.
	 */
	static final class ArticleImageVm extends BaseImageVm {

		private final SealedItem item;

		@Override
		public RequestBuilder<Drawable> loadImage(Context ctx) {
			final RequestManager glide = Glide.with(ctx);
			return GlideExtensionsKt.loadDrawableImageModel(
					glide,
					((AssetItem) item).getAsset());
		}

		ArticleImageVm(
				SealedItem item,
				boolean shouldLoad,
				boolean shouldShow) {
			super(shouldShow);
			this.item = item;
		}
	}

	/**
	 * Fallback for other or null items: it loads a transparent drawable and createImageVm builds
	 * it disabled, so the row is hidden.
	 */
	static final class EmptyImageVm extends BaseImageVm {

		@Override
		public RequestBuilder<Drawable> loadImage(Context ctx) {
			return Glide.with(ctx)
					.load(new ColorDrawable(Color.TRANSPARENT));
		}

		EmptyImageVm(boolean enabled) {
			super(enabled);
		}
	}

	static final class UrlImageVm extends BaseImageVm {

		private final String url;

		@Override
		public RequestBuilder<Drawable> loadImage(Context ctx) {
			return Glide.with(ctx)
					.load(url);
		}

		UrlImageVm(String url, boolean enabled) {
			super(enabled);
			this.url = url;
		}
	}

	public ImagePresenter(
			Context ctx,
			ImageInteractor interactor,
			ImageLayoutStrategy imageStyler) {
		super(ImageItemView.factory);
		this.context = ctx;
		this.interactor = interactor;
		this.imageStyler = imageStyler;
	}

	private final Context context;

	@Override
	public ImageItemView createHolder(Context ctx, ViewGroup parent) {
		// The styler is applied here rather than on bind, so it runs once per holder; the factory
		// never passes a null styler.
		ImageItemView attachment = super.createHolder(ctx, parent);
		imageStyler.apply(attachment.getImageView());
		return attachment;
	}

	@Override
	public void onViewSet(ImageItemView v) {
		super.onViewSet(v);
		updateView();
	}

	/**
	 * Before a holder is attached getView returns null and the model is discarded; onViewSet
	 * renders again later.
	 */
	private void updateView() {
		final BaseImageVm vm = createImageVm();
		final ImageItemView view = getView();
		if (view != null) {
			view.bind(vm);
		}
	}

	private BaseImageVm createImageVm() {

		final SealedItem item = interactor.getData();

		// Example: a text of "   " is blank, so the url model is built disabled and the row hides;
		// null text is treated the same way.
		if (item instanceof TextItem) {
			TextItem asset = (TextItem) item;
			String url = asset.getText();
			return new UrlImageVm(
					url,
					!(url == null || StringsKt.isBlank(url)));
		}

		if (item instanceof AssetItem) {
			// Only shown when the attachment's image is available locally.
			final Attachment attachment = ((AssetItem) item).getAsset();
			final boolean b = attachment != null
					&& ZalveroImageLoader.INSTANCE.hasLocalImage(
					context,
					attachment);

			return new ArticleImageVm(
					item,
					b, b);
		}

		// Reached for any other item type and for null data, since instanceof is false for null.
		return new EmptyImageVm(false);
	}

	public final void setData(SealedItem data) {
		interactor.setData(data);
		this.updateView();
	}

	public static final class ImagePresenterFactory {

		public final ImagePresenter create(
				Context ctx,
				ImageLayoutStrategy imageStyler,
				SealedItem data) {
			return new ImagePresenter(
					ctx,
					new ImageInteractor(data),
					imageStyler == null ? new SideMarginSetter() : imageStyler);
		}

		// The mask flags which arguments were omitted and take their default.
		public static ImagePresenter create$default(
				ImagePresenterFactory factory,
				Context ctx,
				ImageLayoutStrategy imageStyler,
				SealedItem data,
				int i,
				Object o) {
			// Example: a mask of 6 sets both bits, so styler and data become null, and create then
			// substitutes a SideMarginSetter for the styler.
			if ((i & 2) != 0) {
				imageStyler = (ImageLayoutStrategy) null;
			}

			if ((i & 4) != 0) {
				data = (SealedItem) null;
			}

			return factory.create(ctx, imageStyler, data);
		}

		private ImagePresenterFactory() {
		}
	}

	public static final ImagePresenter.ImagePresenterFactory factory =
			new ImagePresenter.ImagePresenterFactory();
}
