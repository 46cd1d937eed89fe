package biz.i20.alridor.news.attach;

import androidx.annotation.NonNull;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.object.wrap.news.News;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * The last fetch step wraps the EntityObject in News, the type bindTo accepts. It is stateless, so
 * one INSTANCE is shared.
 */
final class NewsWrapMapper extends TypedFunctionReference<News> implements Function1<EntityWrapper, News> {
    public static final NewsWrapMapper INSTANCE = new NewsWrapMapper();

    NewsWrapMapper() {
        super(1, News.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override
    public final News invoke(@NonNull EntityWrapper p1) {
        return new News(p1);
    }
}
