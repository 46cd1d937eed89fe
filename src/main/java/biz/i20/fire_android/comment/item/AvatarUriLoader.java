/*
 * Builds an optional Glide image request from a comment's avatar URL. CommentViewHolder runs it
 * lazily as a zero-argument function when it assembles the avatar request. It returns null when
 * the URL is null or blank, which lets the caller fall back to another image.
 */
package biz.i20.fire_android.comment.item;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import biz.i20.fire_android.model.UserComment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class AvatarUriLoader extends Lambda<RequestBuilder<Drawable>> implements Function0<RequestBuilder<Drawable>> {
    final RequestManager requestManager;
    final UserComment label;

    AvatarUriLoader(UserComment label, RequestManager requestManager) {
        super(0);
        this.label = label;
        this.requestManager = requestManager;
    }

    @Override
    public final RequestBuilder<Drawable> invoke() {
        String avatarUrl = label.getAvatarUrl();
        RequestBuilder<Drawable> icon = null;
        if (avatarUrl != null) {
            // Blank URLs are treated as missing.
            if (StringsKt.isBlank(avatarUrl)) {
                avatarUrl = null;
            }
            // Only a URL with some non-whitespace text gets this far; for "   " the value was
            // cleared above, so no request is built and the method returns null.
            if (avatarUrl != null) {
                Uri uri = Uri.parse(avatarUrl);
                if (uri != null) {
                    icon = requestManager.load(uri);
                }
            }
        }

        return icon;
    }
}
