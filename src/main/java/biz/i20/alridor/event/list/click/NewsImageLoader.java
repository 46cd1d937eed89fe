/*
 * Loads a news image into an ImageView with Glide. The preview url is the main request and the
 * attachment feeds a thumbnail request, and both show a spinning progress placeholder until an
 * image arrives.
 */
package biz.i20.alridor.event.list.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageViewTarget;
import biz.lorronia.database.attachment.Attachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsImageLoader {

    public final void load(@NotNull Context ctx, @NotNull String imagePreviewUrl, @Nullable Attachment image, @NotNull ImageView iv) {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(ctx);
        // The drawable only animates once it is started.
        progressDrawable.start();
        // One options object is reused for the main and thumbnail requests, so both share the same
        // placeholder.
        RequestOptions options = new RequestOptions().placeholder(progressDrawable);
        RequestBuilder<Drawable> requestBuilder = Glide.with(ctx).load(imagePreviewUrl).apply(options);
        RequestManager glide = Glide.with(ctx);
        // the attachment image is shown while the preview url loads
        RequestBuilder<Drawable> thumbnailBuilder = GlideExtensionsKt.loadDrawableImageModel(glide, image).apply(options);
        requestBuilder.thumbnail(thumbnailBuilder);
        requestBuilder.apply(options).into(new ImageViewTarget(iv));
    }
}
