/*
 * Workshop button that deletes a news article. createAction builds a chain with three steps: the
 * API delete request for the article id, observed on the main thread, then deletion of the local
 * entity, then onDeleted. onDeleted dispatches an entity-deleted event, shows a success alert and
 * navigates to favorites. The chain is passed to Dialogs.confirmThen with a confirmation title and
 * reduced to a Completable. The label and red background come from resources.
 */
package biz.i20.alridor.news.edit;

import app.user.model.ApiResult;
import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.lorronia.database.article.Article;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteNewsAction extends WorkshopButtonAction {
    private final Article news;
    /**
     * Id read once in the constructor; onDeleted reports this stored value instead of reading it
     * from the article after its local entity has been deleted.
     */
    private final int newsId;

    public DeleteNewsAction(NewsWorkshopFragment workshop, Article news) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        Intrinsics.checkNotNullParameter(news, "news");
        this.news = news;
        this.newsId = news.getId();
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public Completable createAction() {
        // Nothing runs until the returned Completable is subscribed. If the request fails, neither
        // success step runs, so the local entity stays and no event or alert is shown. The two
        // doOnSuccess steps run in order on the main thread, so the local row is gone before
        // onDeleted dispatches the event.
        Single<ApiResult> deletion = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).deleteNews(this.news.getId()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<ApiResult>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(ApiResult apiResult) {
                DeleteNewsAction.this.news.getEntity().delete();
            }
        }).doOnSuccess(new Consumer<ApiResult>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(ApiResult apiResult) {
                DeleteNewsAction.this.onDeleted();
            }
        });
        Intrinsics.checkNotNullExpressionValue(deletion, "ZalveroApiManager.current…OnSuccess { onDeleted() }");
        // confirmThen receives the screen, the title text and the unsubscribed deletion Single.
        // ignoreElement drops the ApiResult, so callers see only completion or an error.
        Completable completable = Dialogs.INSTANCE.confirmThen(getScreen(), getScreen().getString(R.string.news_delete_confirmation_title), deletion).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "Dialogs.doWithConfirmati…\n        .ignoreElement()");
        return completable;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public String getLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.delete)");
        return string;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public ColorStateList getBackground(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList colorStateList = ContextCompat.getColorStateList(ctx, R.color.saas_red_selector);
        // Throws if the color lookup returns null, so this method never returns null.
        Intrinsics.checkNotNull(colorStateList);
        return colorStateList;
    }

    private final void onDeleted() {
        // The event carries the type "news" and the id captured in the constructor. The alert and
        // the navigation follow in that order.
        getWorkshop().dispatchEvent(EventFactory.instance.entityDeleted(this.newsId, "news"));
        AlertManager.INSTANCE.showSuccess(R.string.news_deleted);
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
    }
}
