/*
 * Abstract data-binding base for a card row that shows a ContestListItem: it holds the card, its
 * inner LinearLayout and four text views as public fields, with a protected model field and an
 * abstract setCard for subclasses to supply the item.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.contest.list.ContestListItem;

public abstract class CardDetailBinding extends ViewDataBinding {

    protected ContestListItem model;
    public final CardView card;
    public final LinearLayout inCard;
    public final TextView locationText;
    public final TextView registrationIndicator;
    public final TextView timeText;
    public final TextView title;

    /**
     * The four TextView arguments are stored by position, into locationText,
     * registrationIndicator, timeText and title in that order.
     */
    protected CardDetailBinding(Object component, View view, int fieldCount, CardView card, LinearLayout container, TextView headlineText, TextView subtitleText, TextView value, TextView date) {

        super(component, view, fieldCount);
        this.card = card;
        this.inCard = container;
        this.locationText = headlineText;
        this.registrationIndicator = subtitleText;
        this.timeText = value;
        this.title = date;
    }

    public abstract void setCard(ContestListItem object);

}
