/*
 * Builds the profile's points row in code, without a layout file: a horizontal row of a
 * label-over-score column, a spinner and a right arrow. Callers reach the parts through the
 * getters and call setBusy to swap the spinner and the score, so after any setBusy call one of the
 * two shows and the other is gone.
 */
package biz.i20.alridor.loyalty.points.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;

/**
 * The views of the profile's points row (PointsHistoryPanel): the "Points" label with the totals
 * under it, a spinner while they load, and the arrow to the history when it may be opened. The
 * whole row is the clickable area.
 */
public final class PointsItemViews {

    /**
     * Instances come only through Companion.create, since the constructor is private.
     */
    public static final Companion Companion = new Companion();

    private final LinearLayout rootView;
    private final TextView scoreView;
    private final ProgressBar progressView;
    private final ImageView arrowView;

    private PointsItemViews(Context ctx) {
        // The row's padding is 16dp at the sides and half that, 8dp, above and below.
        int padding = ViewExtensionsKt.dpToPx(16);
        rootView = new LinearLayout(ctx);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(padding, padding / 2, padding, padding / 2);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ctx);
        title.setText(StringIds.points_amount);
        scoreView = new TextView(ctx);
        texts.addView(title);
        texts.addView(scoreView);
        // Zero width with weight 1 lets the text column take all the width the spinner and arrow
        // leave, which keeps those two at the right edge.
        rootView.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        progressView = new ProgressBar(ctx);
        // The spinner is fixed at a 24dp square so it does not grow with the row.
        rootView.addView(progressView, new LinearLayout.LayoutParams(ViewExtensionsKt.dpToPx(24), ViewExtensionsKt.dpToPx(24)));
        arrowView = new ImageView(ctx);
        arrowView.setImageResource(DrawableIds.ic_keyboard_arrow_right_black_24dp);
        rootView.addView(arrowView);
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getScoreView() {
        return scoreView;
    }

    /**
     * The whole row, the same view as getRootView, is what takes clicks.
     */
    public View getClickableArea() {
        return rootView;
    }

    public View getArrowView() {
        return arrowView;
    }

    /** Shows the spinner in place of the totals while they load. */
    public void setBusy(boolean busy) {
        ViewExtensionsKt.setVisibleOrGone(progressView, busy);
        ViewExtensionsKt.setVisibleOrGone(scoreView, !busy);
    }

    public static final class Companion {

        private Companion() {
        }

        public PointsItemViews create(Context ctx, ViewGroup parent) {
            return new PointsItemViews(ctx);
        }
    }
}
