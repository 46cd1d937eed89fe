/*
 * Workshop button that sets an article's status to REJECTED. createAction takes the inherited
 * changeStatus Single and observes it on the main thread. On success it runs onNewsSaved, which
 * emits the article entity on the data context's update stream and navigates to favorites. The
 * chain is passed to Dialogs.confirmThen with a reject title and reduced to a Completable. The
 * label and red background come from resources.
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
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RejectNewsAction extends WorkshopButtonAction {
    private final Article news;

    public RejectNewsAction(NewsWorkshopFragment workshop, Article news) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        Intrinsics.checkNotNullParameter(news, "news");
        this.news = news;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public Completable createAction() {
        // observeOn puts the success callback, and the UI work in onNewsSaved, on the Android main
        // thread.
        Single statusChange = changeStatus(this.news.getId(), Article.ArticleStatus.REJECTED).observeOn(AndroidSchedulers.mainThread());
        // Function reference to onNewsSaved
        final class OnNewsSavedReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Binds onNewsSaved to this action as receiver so RejectConsumer can call the private
             * method.
             */
            OnNewsSavedReference(RejectNewsAction action) {
                super(1, action, RejectNewsAction.class, "onNewsSaved", "onNewsSaved(Lbiz/i20/data/database/object/wrap/news/Article;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                // The cast requires changeStatus to emit an Article. Returning Unit keeps
                // RejectConsumer's null check from throwing.
                invoke((Article) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Article article) {
                Intrinsics.checkNotNullParameter(article, "article");
                ((RejectNewsAction) receiver).onNewsSaved(article);
            }
        }
        OnNewsSavedReference reference = new OnNewsSavedReference(this);
        // savedChange is built but not subscribed here; it is handed to confirmThen along with the
        // screen and the reject title.
        Single savedChange = statusChange.doOnSuccess(new RejectConsumer(reference));
        // ignoreElement drops the emitted value; an error from the request or the wrapper still
        // reaches the subscriber.
        Completable completable = Dialogs.INSTANCE.confirmThen(getScreen(), getScreen().getString(R.string.news_reject_confirmation_title), savedChange).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "Dialogs.doWithConfirmati…\n        .ignoreElement()");
        return completable;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public String getLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.reject);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.reject)");
        return string;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public ColorStateList getBackground(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList colorStateList = ContextCompat.getColorStateList(ctx, R.color.saas_red_selector);
        Intrinsics.checkNotNull(colorStateList);
        return colorStateList;
    }

    private final void onNewsSaved(Article article) {
        // Emits the updated entity before navigating to favorites.
        getWorkshop().getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{article.getEntity()}));
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
    }
}
