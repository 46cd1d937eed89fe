/*
 * View holder for the news header: an image view and a status label inside one root. bind hands
 * the model's image and status parts to their own binders, each of which hides its view when given
 * nothing to show, and then shows the root only if at least one child remains visible. Images load
 * from the url with the stored image as the error fallback. The nested factory inflates the header
 * layout and looks up both child views by id.
 */
package biz.i20.alridor.newsheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.core.view.ViewKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.ui.base.ViewBinder;

public final class NewsHeaderView extends AlertViewHolder {

	private final ImageView imageView;
	private final TextView statusView;

	public NewsHeaderView(
			View root,
			ImageView imageView,
			TextView statusView) {
		super(root);
		this.imageView = imageView;
		this.statusView = statusView;
	}

	/**
	 * Clearing the text on null keeps a hidden label from holding a previous status.
	 */
	private final void bindStatus(NewsHeaderVm.StatusVm vm) {
		if (vm == null) {
			statusView.setVisibility(View.GONE);
			statusView.setText(null);
			return;
		}

		// The tint is applied only on this branch, so a hidden label keeps its last tint.
		statusView.setVisibility(View.VISIBLE);
		statusView.setText(vm.getText());
		statusView.setBackgroundTintList(vm.getTint());
	}

	public final void bindImage(NewsHeaderVm.ImageVm vm) {
		if (vm == null) {
			imageView.setVisibility(View.GONE);
			return;
		}

		final EntityWrapper image = vm.getImage();
		final String imageUrl = vm.getImageUrl();

		// With neither a stored image nor a non-blank url there is nothing to load, so the
		// drawable is cleared as well as hidden.
		if (image == null && StringsKt.isBlank(imageUrl)) {
			imageView.setVisibility(View.GONE);
			imageView.setImageDrawable(null);
			return;
		}

		imageView.setVisibility(View.VISIBLE);

		final Context ctx = this.getContext();

		final RequestBuilder<Drawable> loadUrl = Glide.with(ctx)
				.load(imageUrl);

		final RequestManager glide = Glide.with(ctx);

		// Falls back to the stored image when the url cannot be loaded.
		loadUrl.error(GlideExtensionsKt.loadDrawableImage(glide, image));
		loadUrl.into(imageView);
	}

	public final void bind(NewsHeaderVm vm) {

		// A null model sends null to both binders, so both children hide and the root then hides
		// too.
		bindImage(vm == null ? null : vm.getImage());
		bindStatus(vm == null ? null : vm.getStatus());

		// The header is only shown while one of its children is visible.
		final View root = this.getRoot();
		// Each child is tested with ViewKt.isVisible; the root stays visible if any child
		// passes it.
		final boolean hasContent = CollectionsKt.listOf(imageView, statusView).stream()
				.anyMatch(ViewKt::isVisible);
		root.setVisibility(hasContent
				? View.VISIBLE
				: View.GONE);
	}

	public static final class NewsHeaderViewFactory extends ViewBinder<NewsHeaderView> {

		@Override
		public View inflateView(Context ctx, ViewGroup parent) {
			final View view = LayoutInflater.from(ctx)
					.inflate(LayoutIds.partial_news_header, parent, false);
			return view;
		}

		@Override
		public NewsHeaderView holderFromView(View v) {
			final ImageView image = v.findViewById(ViewIds.image);
			final TextView status = v.findViewById(ViewIds.status);
			return new NewsHeaderView(v, image, status);
		}

		private NewsHeaderViewFactory() {
		}
	}

	public static final NewsHeaderView.NewsHeaderViewFactory factory =
			new NewsHeaderView.NewsHeaderViewFactory();
}
