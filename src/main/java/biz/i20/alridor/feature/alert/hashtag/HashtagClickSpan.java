/*
 * Highlight span for one hashtag's text. A click looks that text up with
 * NavigationActions.configActionByName and hands the result, with the stored activity, to
 * FavoritesKt.showFavoritesInActivity.
 */
package biz.i20.alridor.feature.alert.hashtag;

import android.app.Activity;
import android.view.View;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.span.HighlightSpan;

public final class HashtagClickSpan extends HighlightSpan {
    final CharSequence sequence;
    final Activity activity;

    HashtagClickSpan(CharSequence sequence, int normalColor, int clickedColor, int normalBcgColor, Activity activity, int spanNormalColor, int spanClickedColor, int spanBcgColor) {
        super(normalColor, clickedColor, normalBcgColor);
        this.sequence = sequence;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The lookup key is the span's text as given at construction, including its leading '#'.
        FavoritesKt.showFavoritesInActivity(NavigationActions.instance.configActionByName(this.sequence.toString()), this.activity);
    }
}
