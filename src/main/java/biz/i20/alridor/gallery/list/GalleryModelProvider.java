/*
 * Supplies the gallery model for the component's lazy property: each invoke wraps the view
 * component object's entity in a new MediaGallery, so caching is left to the lazy holder.
 */
package biz.i20.alridor.gallery.list;

import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.gallery.MediaGallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GalleryModelProvider extends Lambda<MediaGallery> implements Function0<MediaGallery> {
    final ViewComponentObject obj;

    GalleryModelProvider(ViewComponentObject obj) {
        super(0);
        this.obj = obj;
    }

    @Override
    public final MediaGallery invoke() {
        return new MediaGallery(obj.getEntity());
    }
}
