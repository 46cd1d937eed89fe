/*
 * Holds the views of the rating block: a rate button, a read-only star bar, the numeric rating and
 * the rate count. The presenter creates it through FACTORY, sets the click handler and calls
 * bindRating with each summary it receives. The two visibility setters switch the rate button and
 * the whole block.
 */
package biz.i20.alridor.rating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.alridor.broadcast.model.RatingSummary;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingViewHolder extends BaseViewHolder {
    public static final RatingFactory FACTORY = new RatingFactory();
    private final TextView rateButton;
    private final TextView ratesAmount;
    private final TextView ratingView;
    private final MaterialRatingBar stars;
    private Function0<Unit> onRateClick;

    /**
     * Inflates the view_rate layout without attaching it to the parent and expects it to contain
     * the rate button, stars, rating text and count ids.
     */
    public static final class RatingFactory {
        private RatingFactory() {
        }

        public final RatingViewHolder create(Context ctx, ViewGroup parent) {
            View root = LayoutInflater.from(ctx).inflate(LayoutIds.view_rate, parent, false);
            TextView rateBtn = (TextView) root.findViewById(ViewIds.rate_btn);
            MaterialRatingBar materialRatingBar = (MaterialRatingBar) root.findViewById(ViewIds.stars);
            TextView ratingView = (TextView) root.findViewById(ViewIds.rating);
            TextView ratesAmount = (TextView) root.findViewById(ViewIds.rates_amount);
            return new RatingViewHolder(root, rateBtn, materialRatingBar, ratingView, ratesAmount);
        }
    }

    public RatingViewHolder(View root, TextView rateBtn, MaterialRatingBar stars, TextView ratingView, TextView ratesAmount) {
        super(root);
        this.rateButton = rateBtn;
        this.stars = stars;
        this.ratingView = ratingView;
        this.ratesAmount = ratesAmount;
        // does nothing until a click handler is set
        this.onRateClick = () -> Unit.INSTANCE;
        // The handler is read at click time, so setOnRateClick can be called after construction.
        this.rateButton.setOnClickListener(view -> getOnRateClick().invoke());
        // Disabling the rating bar keeps it display-only; ratings are entered through the dialog
        // that the rate button opens.
        this.stars.setEnabled(false);
    }

    public final Function0<Unit> getOnRateClick() {
        return this.onRateClick;
    }

    public final void setRateButtonVisible(boolean visible) {
        // The argument is inverted: true makes the button gone and false shows it, which is how
        // markAsRated hides it after rating.
        ViewExtensionsKt.setVisibleOrGone(this.rateButton, !visible);
    }

    public final void setOnRateClick(Function0<Unit> onRateClick) {
        this.onRateClick = onRateClick;
    }

    /**
     * Example: Function0 rating of 4.25 shows as "4.3" in the default locale, while the stars receive 4.25
     * unrounded.
     */
    public final void bindRating(RatingSummary rating) {
        TextView textView = this.ratingView;
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(rating.getRating())}, 1));
        textView.setText(format);
        this.stars.setRating(rating.getRating());
        this.ratesAmount.setText(getFormattedString(StringIds.rates_amount, Integer.valueOf(rating.getCount())));
    }

    public final void setRatesAmountVisible(boolean visible) {
        // Toggles the root view, so false hides the whole rating block, stars and text included,
        // which the failure path in the presenter relies on.
        ViewExtensionsKt.setVisibleOrGone(getRoot(), visible);
    }
}
