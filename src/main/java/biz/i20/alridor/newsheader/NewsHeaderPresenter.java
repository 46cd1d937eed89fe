/*
 * Turns the interactor's article into a header view model and binds it to the attached view.
 * render builds the image part from the article's url and the stored image looked up by its id,
 * and adds a status part with a label and tint only when the feature flag is on. A null article
 * yields a null model, which the view treats as hiding the whole header. render runs when a view
 * is set and after updateArticle, and changes nothing on screen while no view is attached.
 */
package biz.i20.alridor.newsheader;

import android.content.Context;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.lorronia.database.article.Article;

import app.access.RealmEntityStore;

public final class NewsHeaderPresenter extends AlertItemAdapter<NewsHeaderView> {

	@Override
	public void onViewSet(NewsHeaderView view) {
		super.onViewSet(view);
		render();
	}

	private final void render() {

		Article article = interactor.getArticle();

		NewsHeaderVm.ImageVm image = null;
		NewsHeaderVm.StatusVm status = null;

		if (article != null) {
			image = new NewsHeaderVm.ImageVm(
					article.getImageUrl(),
					RealmEntityStore.Companion.findImage(
							article.getImageId()));

			if (interactor.isFeatureEnabled()) {
				status = new NewsHeaderVm.StatusVm(
						NewsPolicy.INSTANCE.getStatusLabel(
								context,
								article.getStatus()),
						NewsPolicy.INSTANCE.getStatusColorStateList(
								context,
								article));
			}
		}

		final NewsHeaderVm vm;
		if (article == null) {
			vm = null;
		} else {
			vm = new NewsHeaderVm(image, status);
		}

		final NewsHeaderView view = getView();
		if (view != null) {
			view.bind(vm);
		}
	}

	public static final class NewsHeaderPresenterFactory {

		private NewsHeaderPresenterFactory() {
		}

		public final NewsHeaderPresenter create(
				Context ctx,
				Article settings) {
			return new NewsHeaderPresenter(
					ctx,
					new NewsHeaderInteractor(settings));
		}

		// The mask flags which arguments were omitted and take their default.
		public static NewsHeaderPresenter create$default(
				NewsHeaderPresenterFactory factory,
				Context context,
				Article settings,
				int i,
				Object o) {
			// Example: a mask of 2 drops the given article, so the interactor starts with null and
			// the header renders hidden.
			if ((i & 2) != 0) {
				settings = (Article) null;
			}
			return factory.create(context, settings);
		}
	}

	private final Context context;
	private final NewsHeaderInteractor interactor;

	public NewsHeaderPresenter(Context context, NewsHeaderInteractor interactor) {
		super(NewsHeaderView.factory);
		this.context = context;
		this.interactor = interactor;
	}

	public static final NewsHeaderPresenter.NewsHeaderPresenterFactory factory =
			new NewsHeaderPresenter.NewsHeaderPresenterFactory();

	public final void updateArticle(Article article) {
		interactor.setArticle(article);
		render();
	}
}
