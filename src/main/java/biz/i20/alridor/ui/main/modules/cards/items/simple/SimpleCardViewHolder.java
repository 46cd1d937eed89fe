package biz.i20.alridor.ui.main.modules.cards.items.simple;

import android.view.View;

import biz.i20.alridor.cardholder.CardViewHolder;

/** The holder of a SimpleCardItem row. */
public final class SimpleCardViewHolder extends CardViewHolder {

    public SimpleCardViewHolder(View view) {
        super(view);
    }
}
