/*
 * Save action for suggesting a news article. It builds its view model for IDLE_FOR_REVIEW through
 * the parent's default-argument constructor and changes only the button label. Creation,
 * validation and the completion dialog all come from SaveNewsAction.
 */
package biz.i20.alridor.news.edit;

import android.content.Context;

import biz.alridor.ids.R;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.lorronia.database.article.Article;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestNewsAction extends SaveNewsAction {
    public SuggestNewsAction(NewsWorkshopFragment workshop) {
        // Mask 4 with a null view model makes the parent build the view model with
        // forStatus(IDLE_FOR_REVIEW) instead of using the null argument.
        super(workshop, Article.ArticleStatus.IDLE_FOR_REVIEW, null, 4, null);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
    }

    @Override // biz.i20.alridor.news.edit.SaveNewsAction, biz.i20.alridor.news.edit.WorkshopButtonAction
    public String getLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.news_workshop_suggest);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.news_workshop_suggest)");
        return string;
    }
}
