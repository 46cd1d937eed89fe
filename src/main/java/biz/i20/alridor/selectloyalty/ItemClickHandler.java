/*
 * Bottom-menu click callback bound to one loyalty and one presenter. When it is invoked with the
 * clicked menu item, it ignores that item and asks the presenter to select the bound loyalty
 * through the static onLoyaltyItemClick. It then returns Unit, as a Kotlin one-argument function
 * must.
 */
package biz.i20.alridor.selectloyalty;

import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;
import biz.i20.data.database.catalog.Contributor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ItemClickHandler extends Lambda implements Function1 {
    final Contributor loyalty;
    final SelectLoyaltyPresenter presenter;

    ItemClickHandler(Contributor loyalty, SelectLoyaltyPresenter presenter) {
        super(1);
        this.loyalty = loyalty;
        this.presenter = presenter;
    }

    public final void onClick(BottomMenuItem it) {
        SelectLoyaltyPresenter.onLoyaltyItemClick(presenter, loyalty);
    }

    @Override
    public Object invoke(Object value) {
        onClick((BottomMenuItem) value);
        return Unit.INSTANCE;
    }
}
