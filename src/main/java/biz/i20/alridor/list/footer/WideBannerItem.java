/*
 * Data-bound list item that shows a wide banner image. It holds an entity and the item_wide_banner
 * layout id. On each bind it resolves the entity and loads its drawable into the image view
 * through Glide, fitted to the view and with no animation.
 */
package biz.i20.alridor.list.footer;

import androidx.annotation.LayoutRes;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemWideBannerBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public final class WideBannerItem extends DataBindingItem<ItemWideBannerBinding> {
    public WideBannerItem(final EntityWrapper entity) {
        super();
        this.entity = entity;
        layoutId = LayoutIds.item_wide_banner;
    }

    @Override
    public void bindItem(final ItemWideBannerBinding binding, final List<?> payloads) {
        super.bindItem(binding, payloads);

        // findByKey is called in its default-argument form with only the entity, and Glide loads
        // its result rather than the raw entity.
        final EntityWrapper resolved = EntityWrapper.findByKey$default(entity, null, 1, null);
        // Glide requests are scoped to the context of the binding's views.
        final RequestManager glide = Glide.with(BindingExtensionsKt.getContext(binding));

        GlideExtensionsKt.loadDrawableImage(glide, resolved)
                .apply(((RequestOptions) new RequestOptions().fitCenter()).dontAnimate())
                .into(binding.imageView);
    }

    public final EntityWrapper getEntity() {
        return entity;
    }

    private final EntityWrapper entity;

    @LayoutRes
    private final int layoutId;

    @Override
    public int getLayoutRes() {
        return layoutId;
    }
}
