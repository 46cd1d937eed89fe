/*
 * Holds one mutable article, which may be null. A presenter's refresh and click handlers read it,
 * and setNews replaces it.
 */
package biz.i20.alridor.newsdate;

import biz.lorronia.database.article.Article;

public final class NewsHolder {

    private Article news;

    public NewsHolder(Article news) {
        this.news = news;
    }

    public final Article getNews() {
        return news;
    }

    public final void setNews(Article news) {
        this.news = news;
    }

}
