/*
 * Workshop button action that saves edits to an existing news article. It keeps the article's
 * loaded state and a draft. modify applies changes to the draft and refreshes the button, which is
 * enabled only while the draft is valid and differs from the loaded state. createAction sends the
 * edit and turns the response into an Article. On success it makes the saved article the new
 * baseline, publishes its entity and shows a confirmation dialog.
 */
package biz.i20.alridor.news.edit;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.event.NewsItem;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.news.attach.NewsWorkshopVm;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.common.dialog.builder.DialogBuilder;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NewsEditor extends WorkshopButtonAction {
    /**
     * Baseline that isEnabled compares the draft against, and the source of the article id for the
     * request.
     */
    private NewsWorkshopVm original;
    /**
     * Working copy passed to each modifier in modify; its validity and its difference from
     * original drive isEnabled.
     */
    private NewsWorkshopVm draft;

    public NewsEditor(NewsWorkshopFragment workshop, Article news) {
        super(workshop);
        NewsWorkshopVm.Companion companion = NewsWorkshopVm.Companion;
        original = companion.fromNullableEntity(news);
        draft = companion.fromNullableEntity(news);
    }

    private final void onNewsSaved(Article article) {
        NewsWorkshopVm.Companion companion = NewsWorkshopVm.Companion;
        // Resetting both fields to the saved article makes it the new baseline, so later edits are
        // compared against what the server returned.
        original = companion.fromNullableEntity(article);
        draft = companion.fromNullableEntity(article);
        // Pushes the saved entity to the data context's entity update stream as a one-element
        // list.
        getWorkshop().getDataContext().getEntitiesUpdates().onNext(CollectionsKt.mutableListOf(new EntityWrapper[]{article.getEntity()}));
        DialogBuilder builder = new DialogBuilder();
        DialogBuilder.setIcon(builder, R.drawable.ic_edit, null, null, null, null, 30, null);
        DialogBuilder.setIconTint(builder, android.R.color.white, null, 2, null);
        DialogBuilder.setBackground(builder, R.drawable.white_circle, null, null, null, null, 30, null);
        DialogBuilder.setBackgroundTint(builder, R.color.saas_blue, null, 2, null);
        DialogBuilder.setTitle(builder, R.string.news_edit_title, null, 2, null);
        builder.build().show(getWorkshop().getCurrentActivity());
    }

    @Override
    public Completable createAction() {
        NewsItem.Factory companion = NewsItem.Factory;
        ScreenActivity activity = getWorkshop().getCurrentActivity();
        // The request item is built from both states, and the id comes from original, so the edit
        // targets the article as it was loaded.
        NewsItem item = companion.create(activity, original, draft);
        int id = original.getId();
        Object resultMapper = NewsResultMapper.instance;
        // Errors are mapped to network exceptions, results are observed on the scheduler from
        // AndroidSchedulers.mainThread(), and the response is converted to an EntityObject.
        Single entitySingle = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).editNews(id, item)).observeOn(AndroidSchedulers.mainThread()).map((Function) resultMapper);
        NewsFactory factory = NewsFactory.instance;
        Object wrapped = factory;
        // The factory is wrapped only when it is non-null; otherwise the null reference itself is
        // passed to map.
        if(factory != null)
            wrapped = new FunctionWrapper(factory);
        // The second map turns the EntityWrapper into an Article through NewsFactory.
        Single articleSingle = entitySingle.map((Function) wrapped);
        class SaveHandler extends FunctionReferenceImpl implements Function1 {
            SaveHandler(NewsEditor editor) {
                super(1, editor, NewsEditor.class, "onNewsSaved", "onNewsSaved(Lbiz/i20/data/database/object/wrap/news/Article;)V", 0);
            }

            @Override
            public Object invoke(Object article) {
                handleSaved((Article) article);
                return Unit.INSTANCE;
            }

            public final void handleSaved(Article article) {
                ((NewsEditor) receiver).onNewsSaved(article);
            }
        }
        SaveHandler handler = new SaveHandler(this);
        // doOnSuccess comes after the main-thread observeOn, so onNewsSaved updates the fields and
        // shows the dialog on the main thread. ignoreElement drops the Article, and the caller
        // sees only completion or error.
        Completable completable = articleSingle.doOnSuccess(new ActionConsumer(handler)).ignoreElement();
        return completable;
    }

    @Override
    public ColorStateList getBackground(Context ctx) {
        ColorStateList color = ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector);
        // Throws NullPointerException if the selector resource resolves to null, so callers always
        // get a non-null list.
        Intrinsics.checkNotNull(color);
        return color;
    }

    @Override
    public String getLabel(Context ctx) {
        String string = ctx.getString(R.string.update);
        return string;
    }

    @Override
    public boolean isEnabled() {
        // A draft that is invalid for the title length limit, or equal to original, keeps the
        // button disabled.
        return draft.isValid(getTitleMaxLength()) && !Intrinsics.areEqual(draft, original);
    }

    public final void modify(Function1<? super NewsWorkshopVm, Unit> modifier) {
        modifier.invoke(draft);
        // refreshEnabled follows each change so that the button state reflects the new draft.
        refreshEnabled();
    }
}
