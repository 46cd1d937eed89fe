/*
 * Singleton Function1 that turns an EntityWrapper into an Article by calling its constructor. It
 * is the last map step of the news fetch in NewsWorkshopFragment, and its result goes to bindTo on
 * the main thread.
 */
package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class NewsWrapMapper extends TypedFunctionReference<Article> implements Function1<EntityWrapper, Article> {
    public static final NewsWrapMapper INSTANCE = new NewsWrapMapper();

    NewsWrapMapper() {
        super(1, Article.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final Article invoke(@NonNull EntityWrapper entity) {
        return new Article(entity);
    }
}
