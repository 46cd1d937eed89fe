/*
 * Exposes a stored catalog entity as a content item with four fields: name, QR parameter, content
 * id and content type. Each field is read from the wrapped entity by its key the first time it is
 * asked for, and a Kotlin Lazy caches it after that. The entity and ContentFactory.INSTANCE are
 * handed to the generic superclass, and each getter class keeps its own reference to the same
 * entity.
 */
package biz.i20.data.database.catalog;


public final class Content extends EntityWrapper<Content> {

    private final kotlin.Lazy name$delegate;
    private final kotlin.Lazy qrParam$delegate;
    private final kotlin.Lazy contentId$delegate;
    private final kotlin.Lazy contentType$delegate;

    /**
     * Only the lazies are created here; no key is read from the entity until a getter is first
     * called.
     */
    public Content(biz.i20.data.database.wrapper.EntityWrapper entity) {
        super(entity, ContentFactory.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        this.name$delegate = kotlin.LazyKt.lazy(new NameGetter(entity));
        this.qrParam$delegate = kotlin.LazyKt.lazy(new QrParamGetter(entity));
        this.contentId$delegate = kotlin.LazyKt.lazy(new ContentIdGetter(entity));
        this.contentType$delegate = kotlin.LazyKt.lazy(new ContentTypeGetter(entity));
    }

    public final int getContentId() {
        // The lazy yields the boxed Integer produced by ContentIdGetter, which is unboxed here;
        // getInt on the entity runs only on the first call.
        return ((Number) this.contentId$delegate.getValue()).intValue();
    }

    public final String getContentType() {
        return (String) this.contentType$delegate.getValue();
    }

    public final String getName() {
        return (String) this.name$delegate.getValue();
    }

    public final String getQrParam() {
        // Read under the key PARAM_QR, unlike the camel-case keys used for the other fields.
        return (String) this.qrParam$delegate.getValue();
    }

    /**
     * Each getter class is static and captures only the entity, so it holds no reference to the
     * Content instance.
     */
    private static final class NameGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        NameGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("name");
        }

    }

    private static final class QrParamGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        QrParamGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("PARAM_QR");
        }

    }

    private static final class ContentIdGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        ContentIdGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        /**
         * Typed int read, kept apart so that invoke can hand the value to Lazy as a boxed Object.
         */
        public final int contentId() {
            return entity.getInt("contentId");
        }

        @Override
        public Object invoke() {
            return contentId();
        }

    }

    private static final class ContentTypeGetter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {

        private final biz.i20.data.database.wrapper.EntityWrapper entity;

        ContentTypeGetter(biz.i20.data.database.wrapper.EntityWrapper entity) {
            super(0);
            this.entity = entity;
        }

        @Override
        public final String invoke() {
            return entity.getString("contentType");
        }

    }

}
