/*
 * Shows an entity's event header as a display item. The view holder comes from
 * EventSectionHolder's factory and is built with the component's current activity. Data set on the
 * item is bound to the holder once one exists. Incoming events go to the holder's bookmark
 * presenter so the favorite checkbox can react.
 */
package biz.i20.alridor.ui.common.component.part.header.event;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.attach.Event;
import biz.i20.data.database.wrapper.EntityWrapper;

public final class EventSectionAdapter extends DisplayItem<EntityWrapper, EventSectionHolder> {

    private final ViewComponentBase component;

    public EventSectionAdapter(ViewComponentBase c) {
        super();
        this.component = c;
    }

    @Override
    protected EventSectionHolder createViewHolder(Context ctx, ViewGroup parent) {
        // The supplied context is ignored: the layout is always inflated with the component's
        // current activity.
        return EventSectionHolder.factory.create(component.getCurrentActivity(), parent, component);
    }

    @Override
    public void setData(EntityWrapper data) {
        super.setData(data);

        final EventSectionHolder holder = getViewHolder();
        // setData can run before any view holder exists; in that case only the superclass receives
        // the data.
        if (holder != null) {
            holder.bind(data);
        }
    }

    @Override
    public void onEvent(Event eventObject) {
        super.onEvent(eventObject);

        final EventSectionHolder holder = getViewHolder();
        if (holder != null) {
            BookmarkCheckBoxPresenter favoriteHelper = holder.getFavoriteHelper();
            // The presenter stays null until the holder's bind has run at least once.
            if (favoriteHelper != null) {
                favoriteHelper.onFavoriteEvent(eventObject);
            }
        }
    }
}
