package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * UrlSource
 * A media source that refers to its content by a URI.
 * Instances are created through the FACTORY helper object.
 */
public final class UrlSource extends MediaSource {
    /**
     * The single Factory instance; its private constructor means no other can be made.
     */
    public static final Factory FACTORY = new Factory();

    private final String uri;

    /**
     * Private, so instances come only from FACTORY.create, which passes both arguments through
     * Intrinsics.checkNotNullParameter first.
     */
    private UrlSource(String uri, String extension) {
        super(extension);
        this.uri = uri;
    }

    public final String getUri() {
        return this.uri;
    }

    public static final class Factory {
        private Factory() {}

        /**
         * The uri is stored as given, with no parsing or format check here.
         */
        public final UrlSource create(String uri, String extension) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(extension, "extension");
            return new UrlSource(uri, extension);
        }
    }
}
