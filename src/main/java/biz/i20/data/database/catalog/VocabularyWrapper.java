/*
 * Wraps a vocabulary entity and exposes its string fields (name, info, comment, link, image
 * preview URL, header image URL and vocabulary id), each read from the entity by its key on first
 * access and then cached. Passing its own constructor as fabric makes the inherited parent and
 * ancestor methods return VocabularyWrapper instances.
 */
package biz.i20.data.database.catalog;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class VocabularyWrapper extends EntityWrapper<VocabularyWrapper> {

    private final Lazy<String> name;
    private final Lazy<String> info;
    private final Lazy<String> comment;
    private final Lazy<String> link;
    private final Lazy<String> imagePreviewUrl;
    private final Lazy<String> headerImageUrl;
    private final Lazy<String> vocabularyId;

    public VocabularyWrapper(biz.i20.data.database.wrapper.EntityWrapper entity) {
        // VocabularyWrapper::new as fabric types every list the base class builds as
        // VocabularyWrapper.
        super(entity, VocabularyWrapper::new);

        // Each lazy below reads one string key the first time its value is needed; after that the
        // cached string is returned, so later changes to the entity are not reflected.
        name = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("name");
            }
        });
        info = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("info");
            }
        });
        comment = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("comment");
            }
        });
        link = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("link");
            }
        });
        imagePreviewUrl = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                // The key matches the field name; the getter below returns whatever the entity
                // stores under it, null included.
                return entity.getString("imagePreviewUrl");
            }
        });
        headerImageUrl = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("headerImageUrl");
            }
        });
        vocabularyId = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return entity.getString("vocabularyId");
            }
        });
    }

    public final String getComment() {
        // The first call runs the lazy and reads "comment"; later calls reuse that value.
        return (String) comment.getValue();
    }

    public final String getHeaderImageUrl() {
        return (String) headerImageUrl.getValue();
    }

    public final String getImagePreviewUrl() {
        return (String) imagePreviewUrl.getValue();
    }

    public final String getInfo() {
        return (String) info.getValue();
    }

    public final String getName() {
        return (String) name.getValue();
    }

}
