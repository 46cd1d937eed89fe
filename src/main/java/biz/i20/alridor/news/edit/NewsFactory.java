/*
 * Function reference to the Article constructor: invoke wraps an EntityWrapper in a new Article,
 * and NewsEditor maps its save response through the shared instance.
 */
package biz.i20.alridor.news.edit;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class NewsFactory extends TypedFunctionReference<Article> implements Function1<EntityWrapper, Article> {
    public static final NewsFactory instance = new NewsFactory();

    NewsFactory() {
        super(1, Article.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Article invoke(EntityWrapper entity) {
        return new Article(entity);
    }
}
