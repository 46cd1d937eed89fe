/*
 * Returns a Glide request for a fixed drawable resource. As the last step of the avatar fallback
 * chain it never returns null, so the chain always ends with an image request.
 */
package biz.i20.fire_android.comment.item;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResourceIconLoader extends Lambda<RequestBuilder<Drawable>> implements Function0<RequestBuilder<Drawable>> {
    final int iconRes;

    final RequestManager requestManager;

    ResourceIconLoader(RequestManager requestManager, int iconRes) {
        super(0);
        this.requestManager = requestManager;
        this.iconRes = iconRes;
    }

    @Override
    public final RequestBuilder<Drawable> invoke() {
        return requestManager.load(iconRes);
    }
}
