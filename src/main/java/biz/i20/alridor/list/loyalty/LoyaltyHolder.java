package biz.i20.alridor.list.loyalty;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.cardholder.CardViewHolder;

/**
 * Holder of a loyalty row: the programme's name and the user's code in it.
 */
public final class LoyaltyHolder extends CardViewHolder {
    private final TextView titleView;
    private final TextView codeView;

    public LoyaltyHolder(View root) {
        super(root);
        this.titleView = root.findViewById(ViewIds.title);
        this.codeView = root.findViewById(ViewIds.code);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCodeView() {
        return codeView;
    }
}
