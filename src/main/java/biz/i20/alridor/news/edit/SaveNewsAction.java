/*
 * Workshop button that creates a new article from form state held in a NewsWorkshopVm. Callers
 * change the view model through applyModifier, which rechecks the enabled state; isEnabled
 * validates the view model against the inherited title length limit. createAction sends the view
 * model to the create endpoint and maps the response to an entity, then to an Article. On success,
 * onNewsSaved marks cancel as confirmed, rebuilds the view model from the saved article and shows
 * a completion dialog that navigates to favorites when dismissed.
 */
package biz.i20.alridor.news.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.news.attach.NewsWorkshopVm;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.lorronia.database.article.Article;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public class SaveNewsAction extends WorkshopButtonAction {
    /**
     * Mutable: it is replaced after each successful save, so later isEnabled and createAction
     * calls use the saved article's state.
     */
    private NewsWorkshopVm viewModel;

    // Default-argument constructor: bit 4 of mask means the view model is built from the target status.
    public SaveNewsAction(NewsWorkshopFragment workshop, Article.ArticleStatus targetStatus, NewsWorkshopVm newsWorkshopVm, int mask, DefaultConstructorMarker defaultMarker) {
        // Worked example: SuggestNewsAction passes mask 4 and a null view model; 4 & 4 is 4, so
        // forStatus(IDLE_FOR_REVIEW) builds it. With mask 0 the given view model is used and must
        // be non-null, or the main constructor's check throws.
        this(workshop, targetStatus, (mask & 4) != 0 ? NewsWorkshopVm.Companion.forStatus(targetStatus) : newsWorkshopVm);
    }

    /**
     * targetStatus is only null-checked here, not stored; it has an effect only through the view
     * model built in the other constructor.
     */
    public SaveNewsAction(NewsWorkshopFragment workshop, Article.ArticleStatus targetStatus, NewsWorkshopVm newsWorkshopVm) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        Intrinsics.checkNotNullParameter(targetStatus, "targetStatus");
        Intrinsics.checkNotNullParameter(newsWorkshopVm, "newsWorkshopVm");
        this.viewModel = newsWorkshopVm;
    }

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public Completable createAction() {
        // Function reference to onNewsSaved
        final class OnNewsSavedReference extends FunctionReferenceImpl implements Function1 {
            /**
             * Binds onNewsSaved to this action so SaveNewsConsumer can call the private method
             * with the mapped Article.
             */
            OnNewsSavedReference(SaveNewsAction action) {
                super(1, action, SaveNewsAction.class, "onNewsSaved", "onNewsSaved(Lbiz/i20/data/database/object/wrap/news/Article;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Article) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Article article) {
                Intrinsics.checkNotNullParameter(article, "article");
                ((SaveNewsAction) receiver).onNewsSaved(article);
            }
        }
        // Step order: the create request reads the current view model when createAction runs, and
        // results are observed on the main thread. mapErrorsToNetworkException converts errors,
        // NewsMapper imports the JSON as a news entity and NewsWrapper builds the Article.
        // onNewsSaved runs only if every step succeeds; any failure skips it and reaches the
        // subscriber.
        Completable completable = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).createNews(this.viewModel).observeOn(AndroidSchedulers.mainThread())).map(NewsMapper.INSTANCE).map(new LambdaFunction(NewsWrapper.INSTANCE)).doOnSuccess(new SaveNewsConsumer(new OnNewsSavedReference(this))).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "ZalveroApiManager.current\u2026\n        .ignoreElement()");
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

    @Override // biz.i20.alridor.news.edit.WorkshopButtonAction
    public boolean isEnabled() {
        // The result depends on the current view model, so applyModifier calls refreshEnabled
        // after each change.
        return this.viewModel.isValid(getTitleMaxLength());
    }

    public final void applyModifier(Function1<? super NewsWorkshopVm, Unit> modifier) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // The modifier edits the view model in place; refreshEnabled then re-evaluates isEnabled
        // so the button reflects the new state.
        modifier.invoke(this.viewModel);
        refreshEnabled();
    }

    private final void onNewsSaved(Article article) {
        // Flags the workshop so a later cancel counts as already confirmed, then replaces the view
        // model with one built from the saved article.
        getWorkshop().setCancelConfirmed(true);
        this.viewModel = NewsWorkshopVm.Companion.fromNews(article);
        DialogBuilder dialogBuilder = new DialogBuilder();
        DialogBuilder.setIcon(dialogBuilder, R.drawable.ic_done, null, null, null, null, 30, null);
        DialogBuilder.setIconTint(dialogBuilder, android.R.color.white, null, 2, null);
        DialogBuilder.setIconBackground(dialogBuilder, R.drawable.white_circle, null, null, null, null, 30, null);
        DialogBuilder.setIconBackgroundTint(dialogBuilder, R.color.saas_blue, null, 2, null);
        DialogBuilder.setTitle(dialogBuilder, R.string.news_created_title, null, 2, null);
        DialogBuilder.setMessage(dialogBuilder, R.string.news_created_message_admin, null, 2, null);
        // Navigation to favorites waits until the dialog is dismissed instead of happening right
        // after the save.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public final void onDismiss(DialogInterface dialogInterface) {
                FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), SaveNewsAction.this.getWorkshop());
            }
        });
        // The dialog is shown on the screen taken from the base class; the method returns right
        // after show.
        dialogBuilder.build().show(getScreen());
    }
}
