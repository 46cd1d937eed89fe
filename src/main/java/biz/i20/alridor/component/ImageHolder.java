/*
 * Screen component that shows one image entity. The constructor finds the entity by the page
 * model's numeric "image" id. createView inflates the image layout, sizes the image as a share of
 * screen height and loads the entity's drawable into it with Glide.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.access.RealmEntityStore;
import app.ui.util.AttributeDimensionReader;
import biz.alridor.ids.R;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class ImageHolder extends EntityScreen {

    public ImageHolder(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        int imageId = obj.getInt("image");
        updateEntity(RealmEntityStore.Companion.getInstance().findEntity("image", imageId));

    }

    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        View view = LayoutInflater.from(ctx).inflate(R.layout.component_image_view, viewGroup, false);
        Point dimens = AttributeDimensionReader.instance.getScreenSize(ctx);
        EntityWrapper entity = getEntity();
        double heightPercent = entity.getDouble("heightPercent");
        // The result is a share of the screen height in pixels, cut to an int. For example, 1920
        // px at 25.0 gives 480, and 0.01 gives 0.19, which becomes 0.
        int height = (int) ((dimens.y * heightPercent) / 100);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        int image = R.id.image;
        ImageView imageView = (ImageView) view.findViewById(image);
        Intrinsics.checkNotNullExpressionValue(imageView, "view.image");
        // The params are changed in place. A height of 0, from a zero or very small percentage,
        // becomes -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // No height percentage means wrap content
        params.height = height == 0 ? -2 : height;


        RequestManager requestManager = Glide.with(ctx);
        Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(ctx)");
        GlideExtensionsKt.loadDrawableImage(requestManager, getEntity())
                .into((ImageView) view.findViewById(image));

        return view;
    }
}
