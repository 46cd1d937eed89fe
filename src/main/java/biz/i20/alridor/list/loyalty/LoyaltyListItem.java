package biz.i20.alridor.list.loyalty;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.ViewIds;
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

    /** Two lines, the name over the code, with the ids LoyaltyHolder finds. */
    @Override
    public View inflateView(Context context, ViewGroup parent) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setId(ViewIds.title);
        title.setTextSize(16);
        row.addView(title);
        TextView code = new TextView(context);
        code.setId(ViewIds.code);
        code.setTextSize(14);
        row.addView(code);
        return row;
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
