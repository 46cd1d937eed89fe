/*
 * Kotlin function object that builds an Article from an EntityWrapper. The super call records it
 * as a reference to Article's one-argument constructor. SaveNewsAction wraps INSTANCE in
 * LambdaFunction to turn imported entities into articles.
 */
package biz.i20.alridor.news.edit;

import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class NewsWrapper extends TypedFunctionReference<Article> implements Function1<EntityWrapper, Article> {
    public static final NewsWrapper INSTANCE = new NewsWrapper();

    NewsWrapper() {
        super(1, Article.class, "<init>", "<init>(Lbiz/i20/data/database/object/EntityObject;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Article invoke(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Article(entity);
    }
}
