package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * MediaSource
 * Base class for media sources; holds the file extension.
 */
public class MediaSource {

    /**
     * Set once in the constructor and never changed; subclasses read it through getExtension.
     */
    private final String extension;

    /**
     * Public and non-final, so subclasses can call this directly without going through their
     * factories.
     */
    public MediaSource(String extension)  {
        Intrinsics.checkNotNullParameter(extension, "extension");
        this.extension = extension;
    }

    public final String getExtension() {
        return this.extension;
    }
}
