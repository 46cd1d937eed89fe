/*
 * Wraps an entity that has an image id, a name, info and a link, each read from the entity once,
 * on first access, and cached. The image is also resolved lazily into an Attachment by looking the
 * image id up in RealmEntityStore. Passing its own constructor as fabric makes the inherited
 * parent and ancestor methods return LinkedItemWrapper instances.
 */
package biz.i20.data.database.catalog;

import app.access.RealmEntityStore;
import biz.lorronia.database.attachment.Attachment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LinkedItemWrapper extends EntityWrapper<LinkedItemWrapper> {

    private final Lazy<Integer> image;
    private final Lazy<Attachment> imageWrapper;
    private final Lazy<String> name;
    private final Lazy<String> info;
    private final Lazy<String> link;

    public LinkedItemWrapper(biz.i20.data.database.wrapper.EntityWrapper entity) {
        // LinkedItemWrapper::new is the fabric, so getAll, save and the others build
        // LinkedItemWrapper objects.
        super(entity, LinkedItemWrapper::new);

        this.image = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public Integer invoke() {
                // Reads the "image" int once; later changes to the entity are not seen through
                // getImageId.
                return entity.getInt("image");
            }
        });

        // Looks up the image entity by this item's image id
        final class ImageWrapperFactory extends Lambda<Attachment> implements Function0<Attachment> {
            ImageWrapperFactory() {
                super(0);
            }

            @Override
            public final Attachment invoke() {
                // Calling getImageId here also forces the image id lazy if it has not run yet.
                biz.i20.data.database.wrapper.EntityWrapper entity = RealmEntityStore.Companion.findImage(getImageId());
                // A missing image yields null, and the lazy keeps that null, so the lookup is not
                // repeated.
                return entity != null ? new Attachment(entity) : null;
            }
        }

        this.imageWrapper = LazyKt.lazy(new ImageWrapperFactory());
        // name, info and link each read their string key once and then keep it.
        this.name = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("name");
            }
        });
        this.info = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("info");
            }
        });
        this.link = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("link");
            }
        });
    }

    public final Attachment getImageWrapper() {
        return (Attachment) this.imageWrapper.getValue();
    }

    public final int getImageId() {
        // Unboxes the cached Integer to int.
        return (Integer) this.image.getValue();
    }

    public final String getInfo() {
        return (String) this.info.getValue();
    }

    public final String getLink() {
        return (String) this.link.getValue();
    }

    public final String getName() {
        return (String) this.name.getValue();
    }
}
