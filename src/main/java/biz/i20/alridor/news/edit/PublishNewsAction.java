/*
 * Workshop button that moves an existing article to a status chosen by the caller. createAction
 * gets a Single from the inherited changeStatus. On success it runs onNewsSaved, which pushes the
 * article's entity onto the workshop data context's update stream and then navigates to favorites.
 * The chain has no confirmation step and completes without a value. The label and blue background
 * come from resources.
 */
package biz.i20.alridor.news.edit;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PublishNewsAction extends WorkshopButtonAction {
    private final Article news;
    /**
     * Status passed to changeStatus; it is fixed in the constructor, so one instance always
     * requests the same transition.
     */
    private final Article.ArticleStatus targetStatus;

    public PublishNewsAction(NewsWorkshopFragment workshop, Article news, Article.ArticleStatus targetStatus) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        Intrinsics.checkNotNullParameter(news, "news");
        Intrinsics.checkNotNullParameter(targetStatus, "targetStatus");
        this.news = news;
        this.targetStatus = targetStatus;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public Completable createAction() {
        // The article id is read when createAction runs, not in the constructor.
        Single statusChange = changeStatus(news.getId(), targetStatus);
        // Function reference to onNewsSaved
        final class OnNewsSavedReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Binds onNewsSaved to this action as receiver, so the private method can be handed to
             * RxJava through PublishConsumer.
             */
            OnNewsSavedReference(PublishNewsAction action) {
                super(1, action, PublishNewsAction.class, "onNewsSaved", "onNewsSaved(Lbiz/i20/data/database/object/wrap/news/Article;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                // Casts the emitted value to Article, so changeStatus must emit an Article.
                // Returning Unit lets PublishConsumer's null check pass.
                invoke((Article) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Article article) {
                Intrinsics.checkNotNullParameter(article, "article");
                ((PublishNewsAction) receiver).onNewsSaved(article);
            }
        }
        OnNewsSavedReference reference = new OnNewsSavedReference(this);
        // onNewsSaved runs only on success; an error skips it and reaches the subscriber.
        // ignoreElement discards the saved article.
        Completable completable = statusChange.doOnSuccess(new PublishConsumer(reference)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "changeStatus(news.id, ta…\n        .ignoreElement()");
        return completable;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public String getLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.news_workshop_publish);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.news_workshop_publish)");
        return string;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public ColorStateList getBackground(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList colorStateList = ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector);
        Intrinsics.checkNotNull(colorStateList);
        return colorStateList;
    }

    private final void onNewsSaved(Article article) {
        // Emits a one-element list holding the updated entity, and only then navigates to
        // favorites.
        getWorkshop().getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{article.getEntity()}));
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
    }
}
