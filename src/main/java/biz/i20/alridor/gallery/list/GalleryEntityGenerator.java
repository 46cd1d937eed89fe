/*
 * Loads the entities shown in a gallery list by combining a generator over the parent's view
 * component object with a remote generator that reads the gallery's media path. For every list the
 * combined source emits, each item is linked to the gallery and then the parent's entity is saved.
 * Both steps run as side effects, so the emitted lists pass through unchanged. Loading status
 * comes straight from the combined generator.
 */
package biz.i20.alridor.gallery.list;

import media.types.TypeMatcher;
import io.reactivex.functions.Consumer;
import biz.i20.alridor.entitysource.CompositeGenerator;
import biz.i20.alridor.entitysource.EntityGenerator;
import biz.i20.alridor.entitysource.RemoteApiGenerator;
import biz.i20.alridor.entitysource.ViewObjGenerator;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.gallery.MediaGallery;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GalleryEntityGenerator implements EntityGenerator {
    private final MediaGallery gallery;
    private final CompositeGenerator innerGenerator;
    private final GalleryListComponent parent;

    public GalleryEntityGenerator(GalleryListComponent parent) {
        this.parent = parent;
        // The gallery must be set before createInnerGenerator runs, because the remote path is
        // built from its id; swapping these two assignments would read a null field.
        gallery  = new MediaGallery(parent.getViewComponentObject().getEntity());
        innerGenerator = createInnerGenerator();
    }

    /**
     * These static accessors let the nested callback classes reach the parent field and the
     * private relate method.
     */
    public static final GalleryListComponent parentOf(GalleryEntityGenerator generator) {
        return generator.parent;
    }

    public static final void relateImages(GalleryEntityGenerator generator, List list) {
        generator.relateImagesWithGallery(list);
    }

    @Override
    public boolean isLoading() {
        return innerGenerator.isLoading();
    }

    @Override
    public TypeMatcher getStatus() {
        // Uses the interface's default implementation rather than anything specific to galleries.
        return EntityGenerator.DefaultImpls.getFilter(this);
    }

    @Override
    public Observable<List<EntityWrapper>> load(Unit params) {


        // A function reference bound to this generator; invoking it with a list calls
        // relateImagesWithGallery on the bound receiver.
        final class RelateImagesCallback extends FunctionReferenceImpl implements Function1 {
            RelateImagesCallback(Object p) {
                super(1, p, GalleryEntityGenerator.class, "relateImagesWithGallery",
                        "relateImagesWithGallery(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object entities) {
                call((List<EntityWrapper>) entities);
                return Unit.INSTANCE;
            }

            public final void call(List<EntityWrapper> entities) {
                GalleryEntityGenerator.relateImages((GalleryEntityGenerator) receiver, entities);
            }
        }

        Observable entities = innerGenerator.load(params);

        // link every loaded item with the parent gallery
        entities = entities.doOnNext(new ListConsumer( new RelateImagesCallback(this)));

        // Runs after the relate step for the same emission, so the save happens once per emitted
        // list, with the gallery links already set.
        entities = entities.doOnNext(new Consumer() {
            public final void accept(List<EntityWrapper> list) {
                parentOf(GalleryEntityGenerator.this).getViewComponentObject().getEntity().save();
            }

            @Override
            public void accept(Object o) {
                accept((List<EntityWrapper>) o);
            }
        });

        return entities;
    }
    private final CompositeGenerator createInnerGenerator() {
        ViewObjGenerator localGenerator = new ViewObjGenerator(parent.getViewComponentObject());
        // For a gallery with id 42, the path is "assets/42/media".
        RemoteApiGenerator remoteGenerator = new RemoteApiGenerator( new StringBuilder()
                .append("assets/")
                .append(gallery.getId())
                .append("/media").toString(), parent.getScheduler(), null, 4, null);

        return new CompositeGenerator(localGenerator, remoteGenerator, parent.getScheduler());
    }
    /**
     * Sets the gallery on every wrapper in place; an empty list leaves nothing changed.
     */
    private final void relateImagesWithGallery(List<EntityWrapper> list) {
        Iterator<EntityWrapper> it = list.iterator();
        while (it.hasNext()) {
            it.next().setGallery(gallery.getEntity());
        }
    }


}
