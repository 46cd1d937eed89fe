/*
 * Loads a marker bitmap lazily: nothing runs until subscription, and then the work runs on the io
 * scheduler. The image entity is looked up by id, and a missing entity fails the Single with
 * IllegalStateException. Otherwise the code blocks on a Glide request for the drawable and
 * converts it to a bitmap.
 */
package biz.i20.alridor.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import app.access.RealmEntityStore;
import app.map.marker.MarkerLoader;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * Loads a marker's image: the image entity with that id, drawn through Glide into a bitmap off the
 * main thread.
 */
final class MarkerIconProvider implements MarkerLoader {

    @Override
    public Single<Bitmap> loadMarker(final Context context, final int imageId) {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                EntityWrapper image = RealmEntityStore.Companion.findImage(imageId);
                if (image == null) {
                    throw new IllegalStateException("No image " + imageId + " for a marker");
                }
                // submit().get() blocks the thread, which is why the Single subscribes on io. A
                // Glide failure surfaces as the Single's error.
                Drawable drawable = GlideExtensionsKt.loadDrawableImage(Glide.with(context), image).submit().get();
                // The bitmap takes the drawable's intrinsic width and height, without scaling.
                return DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
            }
        }).subscribeOn(Schedulers.io());
    }
}
