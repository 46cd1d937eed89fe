/*
 * Function reference to the ImageDownloader constructor that lets the Companion cache build an
 * ImageDownloader from an AppInstance; invoke calls new ImageDownloader with the given instance.
 */
package biz.i20.alridor.session;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ImageDownloaderConstructorRef extends TypedFunctionReference<ImageDownloader> implements Function1<AppInstance, ImageDownloader> {
    public static final ImageDownloaderConstructorRef INSTANCE = new ImageDownloaderConstructorRef();

    ImageDownloaderConstructorRef() {
        super(1, ImageDownloader.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
    }

    @Override
    public final ImageDownloader invoke(AppInstance instance) {
        return new ImageDownloader(instance);
    }
}
