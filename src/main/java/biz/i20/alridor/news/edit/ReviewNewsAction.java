/*
 * Workshop button that submits an existing article for review by requesting the IDLE_FOR_REVIEW
 * status through the inherited changeStatus. On success, onNewsSaved emits the article entity on
 * the workshop data context's update stream and then shows favorites. There is no confirmation
 * step. The Completable completes without a value, and the label and blue background come from
 * resources.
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

public final class ReviewNewsAction extends WorkshopButtonAction {
    private final Article news;

    public ReviewNewsAction(NewsWorkshopFragment workshop, Article news) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        Intrinsics.checkNotNullParameter(news, "news");
        this.news = news;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public Completable createAction() {
        // The target status is fixed; only the article id, read when createAction runs, varies
        // between calls.
        Single statusChange = changeStatus(this.news.getId(), Article.ArticleStatus.IDLE_FOR_REVIEW);
        // Function reference to onNewsSaved
        final class OnNewsSavedReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Binds onNewsSaved to this action so ReviewConsumer can invoke the private method.
             */
            OnNewsSavedReference(ReviewNewsAction action) {
                super(1, action, ReviewNewsAction.class, "onNewsSaved", "onNewsSaved(Lbiz/i20/data/database/object/wrap/news/Article;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                // The emitted value must be an Article or this cast throws. Unit is returned so
                // the consumer's null check passes.
                invoke((Article) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Article article) {
                Intrinsics.checkNotNullParameter(article, "article");
                ((ReviewNewsAction) receiver).onNewsSaved(article);
            }
        }
        OnNewsSavedReference reference = new OnNewsSavedReference(this);
        // onNewsSaved runs only after a successful status change; errors bypass it and reach the
        // subscriber.
        Completable completable = statusChange.doOnSuccess(new ReviewConsumer(reference)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "changeStatus(news.id, Ne…\n        .ignoreElement()");
        return completable;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public String getLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.news_workshop_suggest);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.news_workshop_suggest)");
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
        // Emits the updated entity first, then navigates to favorites.
        getWorkshop().getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{article.getEntity()}));
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
    }
}
