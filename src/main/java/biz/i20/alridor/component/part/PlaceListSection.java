/*
 * Renders a list of places as cards and registers their models as children of the owning
 * component. The main constructor wraps each Place in a ViewComponentObject, then in a PlaceItem,
 * then in a ContentItem, and stores the content items. createItems later asks each item for its
 * view holder, binds it and returns the root views in list order. A second constructor fills in
 * defaults chosen by a bit mask.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.PlaceItem;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.listpage.layout.LayoutFactory;
import biz.i20.alridor.listpage.layout.PlainLayoutFactory;
import biz.i20.alridor.place.model.Place;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceListSection extends ListPage {
    private final List<ContentItem> items;

    // Default-arguments constructor: bit 2 loads all places from the database, bit 4 uses the plain layout.
    public PlaceListSection(ViewComponentBase viewComponentBase, List list, LayoutFactory layoutFactory, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 uses both defaults, mask 2 loads the places but keeps the given
        // layout factory, and mask 0 uses both arguments as given.
        this(viewComponentBase, (mask & 2) != 0 ? defaultPlaces(viewComponentBase) : list, (mask & 4) != 0 ? new PlainLayoutFactory() : layoutFactory);
    }

    /**
     * Wraps every entity of type "place" under the component object's entity in a Place, keeping
     * their order.
     */
    private static List<Place> defaultPlaces(final ViewComponentBase viewComponentBase) {
        Iterable<EntityWrapper> itemsOfType = viewComponentBase.getComponentObject().getEntity().getItemsOfType("place");
        ArrayList<Place> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemsOfType, 10));
        for (EntityWrapper entity : itemsOfType) {
            arrayList.add(new Place(entity));
        }
        return arrayList;
    }

    public PlaceListSection(ViewComponentBase viewComponentBase, List<? extends Place> list, LayoutFactory layoutFactory) {
        super(viewComponentBase, layoutFactory);
        // The three passes build lists of equal length, so item i at each stage comes from place i
        // of the input.
        ArrayList<ViewComponentObject> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Place place : list) {
            arrayList.add(new ViewComponentObject(place));
        }
        ArrayList<BaseListItem> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ViewComponentObject viewObject : arrayList) {
            arrayList2.add(new PlaceItem(viewObject, viewComponentBase));
        }
        ArrayList<ContentItem> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        for (BaseListItem listItem : arrayList2) {
            arrayList3.add(new ContentItem(listItem));
        }
        this.items = arrayList3;
        // Collects what getModel returns for each content item and hands the whole list to
        // addChildren once, inside the constructor.
        List arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (ContentItem item : this.items) {
            arrayList4.add(item.getModel());
        }
        viewComponentBase.addChildren(arrayList4);
    }

    @Override
    public boolean shouldShow() {
        // True when at least one place was given or found.
        return this.items.isEmpty() ^ true;
    }

    @Override
    public List<View> createItems(Context context, ViewGroup viewGroup) {
        List<ContentItem> iterable = this.items;
        ArrayList<View> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ContentItem contentItem : iterable) {
            // Each item creates its own view holder for the parent and is bound with an empty list
            // as the second argument before its root view is collected.
            CardViewHolder cardViewHolder = (CardViewHolder) contentItem.getViewHolder(viewGroup);
            contentItem.bindView(cardViewHolder, new ArrayList());
            arrayList.add(cardViewHolder.getRootView());
        }
        return arrayList;
    }
}
