/*
 * Shows one line of text taken from the wrapped data's name, or its title when name is absent. A
 * click uses the header action already on the data. Without one, it builds an events-by-date
 * action labelled with that text whose list holds only this item's data.
 */
package biz.i20.alridor.listitem;

import app.ui.text.ViewExtensionsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentStaticListItemBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.collections.CollectionsKt;

public final class StaticTextItem extends BaseListItem {
    private final String text;

    public StaticTextItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        String stringOrNull = getData().getStringOrNull("name");
        // When both keys are missing, text stays null; bindData and buildTarget each accept that
        // case.
        this.text = stringOrNull == null ? getData().getStringOrNull("title") : stringOrNull;
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_static_list_item, parent, false);
        return inflate;
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        ComponentStaticListItemBinding binding = (ComponentStaticListItemBinding) parentHolder.getTypedBinding();
        TextView textView = binding.text;
        ViewExtensionsKt.setTextOrGone(textView, this.text);
    }

    @Override
    public ActionViewModel buildTarget() {
        String screenName;
        ActionViewModel header = getData().getHeader();
        // A header already present takes priority. The fallback action is built only when the
        // header is null.
        if (header == null) {
            NavigationActions navigationActions = NavigationActions.instance;
            String text = this.text;
            if (text == null) {
                // A null text becomes an empty screen name instead of being passed on as null.
                screenName = "";
            } else {
                screenName = text;
            }
            // The action receives a one-element list holding this item's own data.
            header = navigationActions.eventsDateAction("text", screenName, CollectionsKt.listOf(getData()));
        }
        return header;
    }
}
