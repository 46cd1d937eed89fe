/*
 * Shows a list of prices as a list page whose rows are separated by a custom divider. The
 * constructor wraps each extended database item in a Price once. createItems then inflates one row
 * per stored price, in the same order. Each row shows the name and the formatted price separately,
 * or only the price as its title when the name is blank. It also shows an optional description and
 * a link button. The section hides itself when there are no prices.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.listpage.layout.CustomDividerLayoutFactory;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Price;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PriceListSection extends ListPage {
    private final List<Price> prices;

    public PriceListSection(ViewComponentBase parent) {
        // The price_list_divider drawable goes to the layout factory, so it is drawn between rows.
        super(parent, new CustomDividerLayoutFactory(ContextCompat.getDrawable(parent.getContext(), R.drawable.price_list_divider)));
        // Items are read and wrapped only here, so shouldShow and createItems work on the same
        // snapshot of prices.
        Iterable items = this.getDatabase().getExtendedItems();
        // collectionSizeOrDefault presizes the list with the item count when items is a
        // Collection, and with 10 otherwise.
        ArrayList<Price> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (EntityWrapper item : (Iterable<EntityWrapper>) items) {
            list.add(new Price(item));
        }

        this.prices = list;
    }

    private final View createPriceView(Context context, LayoutInflater inflater, ViewGroup parent, Price price) {
        // attachToRoot is false because the caller adds the returned row to the list itself.
        View inflate = inflater.inflate(R.layout.partial_product_price, parent, false);
        String name = price.getName();
        String formattedPrice = price.formatPrice(context);
        String shownName;
        // A blank name becomes null. For name "Basic" with price "12.00" the title is "Basic" and
        // the price view shows "12.00". For a blank name the title is "12.00" and the price view
        // is gone.
        if (!StringsKt.isBlank(name)) {
            shownName = name;
        } else {
            shownName = null;
        }

        // Without a name the price itself becomes the title
        String titleText = shownName == null ? formattedPrice : shownName;
        TextView titleView = (TextView) inflate.findViewById(R.id.title);
        ViewExtensionsKt.setTextOrGone(titleView, titleText);
        TextView descriptionView = (TextView) inflate.findViewById(R.id.description);
        ViewExtensionsKt.setTextOrGone(descriptionView, price.getInfo());
        // The price view is cleared whenever the name is blank, so the price never appears twice
        // in one row.
        String priceText = StringsKt.isBlank(name) ? null : formattedPrice;

        TextView priceView = (TextView) inflate.findViewById(R.id.price);
        ViewExtensionsKt.setTextOrGone(priceView, priceText);
        String link = price.getLink();

        MaterialButton button = (MaterialButton) inflate.findViewById(R.id.btn);
        // A gone button receives no clicks, so the handler below only runs for rows whose link is
        // non-blank.
        ViewExtensionsKt.setVisibleOrGone(button, !StringsKt.isBlank(link));
        ((MaterialButton) inflate.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the link captured from this row's price, using the section's activity.
                AppUtils.INSTANCE.openWebsite(PriceListSection.this.getActivity(), link);
            }
        });
        return inflate;
    }

    @Override
    public boolean shouldShow() {
        // With zero prices the whole section is left out.
        return !this.prices.isEmpty();
    }

    @Override
    public List<View> createItems(Context ctx, ViewGroup parent) {
        // One inflater is created per call and shared by every row.
        LayoutInflater inflater = BindingExtensionsKt.inflaterFrom(ctx);
        Iterable<Price> items = this.prices;
        ArrayList<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Price price : items) {
            views.add(this.createPriceView(ctx, inflater, parent, price));
        }

        return views;
    }
}
