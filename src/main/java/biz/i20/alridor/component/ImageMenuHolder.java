/*
 * Screen component that shows an image entity in a menu layout. The constructor finds the entity
 * by the page model's numeric "image" id. createView inflates a data-binding layout and loads the
 * entity's drawable into its image view with Glide, skipping both caches.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.access.RealmEntityStore;
import biz.alridor.ids.R;
import biz.i20.alridor.binding.ImageBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageMenuHolder extends EntityScreen {

    public ImageMenuHolder(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // These checks run only after the superclass constructor has already received both
        // arguments.
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(parent, "parent");
        int imageId = obj.getInt("image");
        updateEntity(RealmEntityStore.Companion.getInstance().findEntity("image", imageId));
    }
    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ViewDataBinding binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_menu_image, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026enu_image, parent, false)");
        // The cast depends on the layout's generated binding class being ImageBinding; any other
        // class throws ClassCastException.
        ImageBinding imageBinding = (ImageBinding) binding;

        RequestManager requestManager = Glide.with(ctx);
        Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(ctx)");
        // Disk and memory caching are both off for this request, so each createView loads the
        // image again instead of reusing a cached copy.
        GlideExtensionsKt.loadDrawableImage(requestManager, getEntity())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageBinding.image);

        View view = imageBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }
}
