/*
 * Avatar loader for the chatkit ImageLoader interface, exposed as a single shared instance. Two
 * marker strings select bundled vector avatars, while any other URL, null included, is loaded
 * through Glide directly. Every result is shown without animation and cropped to a circle.
 */
package biz.i20.alridor.chat.channel;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.stfalcon.chatkit.commons.ImageLoader;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UrlAvatarImageLoader implements ImageLoader {
    public static final UrlAvatarImageLoader INSTANCE;

    private UrlAvatarImageLoader() {
    }

    @Override
    public void loadImage(ImageView imageView, String url, Object placeholderId) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        RequestManager glide = Glide.with(imageView.getContext());
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(imageView.context)");
        RequestBuilder<Drawable> requestBuilder;
        if (url != null) {
            int avatarRes;
            // Special markers select a bundled avatar instead of a remote image
            switch (url) {
                case "ANONYMOUS_AVATAR":
                    avatarRes = DrawableIds.ic_avatar_anonymous;
                    // Bundled avatars are loaded as vectors through loadVectorGlide and go through
                    // the same circle crop as remote images.
                    requestBuilder = ZalveroViewsKt.loadVectorGlide(glide, avatarRes);
                    break;
                case "NO_AVATAR":
                    avatarRes = DrawableIds.ic_my_profile_ava_placeholder;
                    requestBuilder = ZalveroViewsKt.loadVectorGlide(glide, avatarRes);
                    break;
                default:
                    requestBuilder = glide.load(url);
                    Intrinsics.checkNotNullExpressionValue(requestBuilder, "glide.load(url)");
                    break;
            }
        } else {
            requestBuilder = glide.load(url);
            Intrinsics.checkNotNullExpressionValue(requestBuilder, "glide.load(url)");
        }

        // dontAnimate and CircleCrop apply to all three sources: the bundled avatars, remote URLs
        // and a null url.
        requestBuilder
                .apply(new RequestOptions()
                        .dontAnimate()
                        .transform(new CircleCrop()))
                .into(imageView);
    }

    static {
        // Created in the static initializer, so all callers share this one loader.
        INSTANCE = new UrlAvatarImageLoader();
    }
}
