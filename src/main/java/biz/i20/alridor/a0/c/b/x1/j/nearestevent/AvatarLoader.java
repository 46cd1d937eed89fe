/*
 * Sets a list row's title and status icon, either from the application's own branding or from a
 * given entity. Both branches only choose the title text and the Glide request. The shared tail
 * then applies the default-avatar placeholder and loads the image into the binding's status icon.
 */
package biz.i20.alridor.a0.c.b.x1.j.nearestevent;

import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.branding.ImageFrameProvider;
import biz.i20.alridor.binding.DownloadItemBinding;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import app.access.RealmEntityStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.text.StringsKt;

public final class AvatarLoader {
    private static final SettingsManager appSettings = SettingsManager.Companion.getInstance();

    public static void loadAvatar(Context ctx, EntityWrapper entity, DownloadItemBinding b) {
        RequestBuilder<Drawable> request;
        // The placeholder is built once and applied after the branch, so both paths show the same
        // default avatar while loading.
        RequestOptions requestOptions = new RequestOptions().placeholder(DrawableIds.siis_ava_default);

        if (entity == null) {
            // Without an entity the application's own logo and name are shown.
            SettingsManager settings = appSettings;
            String ava = settings.getApplicationLogo();
            String name = settings.getApplicationName();
            // A blank configured name is cleared so the fallback below treats it like a missing
            // one.
            if (StringsKt.isBlank(name)) {
                name = null;
            }
            if (name == null) {
                name = ImageFrameProvider.getInstance().getAppName(ctx);
            }
            b.setTitle(name);

            request = Glide.with(ctx)
                    .load(ava);
        }
        else {
            b.setTitle(NameFormatter.INSTANCE.getFullName(entity));
            // The entity holds only a numeric "image" key; the image entity is looked up by that
            // key before Glide loads it.
            EntityWrapper entityWrapper = RealmEntityStore.Companion.findImage(entity.getInteger("image"));
            RequestManager v = Glide.with(ctx);
            request = GlideExtensionsKt.loadDrawableImage(v, entityWrapper);
        }
        request
                .apply(requestOptions)
                .into(b.statusIcon);
    }
}
