/*
 * Alert item adapter that adds a favorite checkbox for one item, identified by entity type and
 * position. A BookmarkCheckBoxPresenter made in the constructor is bound to the checkbox of each
 * view set on this component. It also receives every event this component gets, after the
 * superclass has handled it.
 */
package biz.i20.alridor.favorite;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;

public final class FavoriteComponent extends  AlertItemAdapter<FavoriteItem> {
    private final String entityType;
    private final int position;

    private final ViewComponentBase parentComponent;
    private  BookmarkCheckBoxPresenter favoriteHelper;


    public FavoriteComponent(ViewComponentBase parentComponent, int position, String entityType) {
        super(FavoriteItem.FACTORY);
        this.parentComponent = parentComponent;
        this.position = position;
        this.entityType = entityType;
        // One presenter per component; the parent, entity type and position it is given are fixed
        // for the component's life.
        this.favoriteHelper=new BookmarkCheckBoxPresenter(parentComponent, this.entityType, this.position);

    }

    @Override
    public void onEvent(Event eventObject) {
        super.onEvent(eventObject);
        this.favoriteHelper.onFavoriteEvent(eventObject);
    }

    @Override
    public void onViewSet(FavoriteItem v) {
        super.onViewSet(v);
        this.favoriteHelper.bind(v.getFavoriteButton());
    }

}
