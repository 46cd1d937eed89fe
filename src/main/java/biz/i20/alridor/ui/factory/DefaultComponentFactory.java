/*
 * Picks the list item for a view component by its type string. Null and any type without its own
 * case go to a new TypedComponentFactory. Several types exist in both factories but map to
 * different classes, so the factory a caller starts from decides the result. For example, "video"
 * becomes a VideoItem here but a DocumentAssetItem in TypedComponentFactory.
 */
package biz.i20.alridor.ui.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.GalleryListItem;
import biz.i20.alridor.listitem.PhotoItem;
import biz.i20.alridor.listitem.VideoItem;
import biz.i20.alridor.companylist.grid.CompanyGridItem;
import biz.i20.alridor.a0.c.b.x1.j.place.product.ProductGridItem;
import biz.i20.data.database.wrapper.ViewComponentObject;

/*
 * Handles the grid variants; every other type goes to TypedComponentFactory.
 */
public final class DefaultComponentFactory
extends ComponentFactory {
    @Override
    public BaseListItem buildComponent(ViewComponentObject viewComponentObject, Component component) {
        String type = viewComponentObject.getType();
        // A null type has to be caught before the switch, because switching on a null String
        // throws NullPointerException.
        if (type == null) return new TypedComponentFactory().buildComponent(viewComponentObject, component);
        switch (type) {
            case "product": {
                return new ProductGridItem(viewComponentObject, component);
            }
            case "image":
            case "assetImage": {
                return new PhotoItem(viewComponentObject, component);
            }
            case "video":
            case "assetVideo": {
                return new VideoItem(viewComponentObject, component);
            }
            case "organization": {
                return new CompanyGridItem(viewComponentObject, component);
            }
            case "assetGallery": {
                return new GalleryListItem(viewComponentObject, component);
            }
            default: {
                return new TypedComponentFactory().buildComponent(viewComponentObject, component);
            }
        }
    }
}
