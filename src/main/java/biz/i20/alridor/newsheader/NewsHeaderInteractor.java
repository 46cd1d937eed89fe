/*
 * Holds the article shown by the news header, starting from the constructor argument and
 * replaceable later, and reports whether the status feature is enabled by asking NewsPolicy.
 */
package biz.i20.alridor.newsheader;

import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.lorronia.database.article.Article;

public final class NewsHeaderInteractor {

	public NewsHeaderInteractor(Article settings) {
		this.settings = settings;
		article = settings;
	}

	private final Article settings;
	private Article article;

	public final Article getArticle() {
		return article;
	}

	public final void setArticle(Article v) {
		article = v;
	}

	public final boolean isFeatureEnabled() {
		return NewsPolicy.INSTANCE.canUseEditPublishFlow();
	}
}
