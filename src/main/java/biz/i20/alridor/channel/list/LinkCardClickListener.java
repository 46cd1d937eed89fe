/*
 * Forwards any click to the list item's onItemClick, ignoring which view was clicked.
 */
package biz.i20.alridor.channel.list;

import android.view.View;

import biz.i20.alridor.listitem.BaseListItem;

final class LinkCardClickListener implements View.OnClickListener {

    final BaseListItem component;

    LinkCardClickListener(BaseListItem item) {
        this.component = item;
    }

    @Override
    public final void onClick(View it) {
        component.onItemClick();
    }
}
