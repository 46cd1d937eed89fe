package biz.i20.alridor.list.loyalty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.R;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * Row of a "loyalty" entity: the programme's name and the user's unique code in it.
 */
public final class LoyaltyListItem extends BaseListItem {

    public LoyaltyListItem(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.component_loyalty_list_item, parent, false);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        super.bindData(ctx, parentHolder, bundle, viewType);
        LoyaltyHolder holder = (LoyaltyHolder) parentHolder;
        Contributor loyalty = new Contributor(getEntity());
        holder.getTitleView().setText(loyalty.getName());
        ViewExtensionsKt.setTextOrGone(holder.getCodeView(), loyalty.getUniqueCode());
    }
}
