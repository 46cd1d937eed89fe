package biz.i20.alridor.place.assetslide;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentAssetSlideBinding;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.data.database.content.media.ImageContent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item that shows one ImageContent as a slide, using the component_asset_slide layout.
 */
public final class AssetSlideAdapter extends ListItem<ImageContent,AssetSlideViewHolder> {

    private final int layoutId = LayoutIds.component_asset_slide;

    @Override
	public void bindViewHolder(AssetSlideViewHolder holder, List<?> payloads) {
        super.bindViewHolder(holder, payloads);
        // Runs after the base class handling, so the holder binds with the same payload list.
        holder.bindBaseItem(this, payloads);
    }

    public AssetSlideAdapter(ImageContent model) {
        super(model);
    }

    @Override
	public int getLayoutId() {
        return layoutId;
    }

    @Override
    public AssetSlideViewHolder createViewHolder(android.view.View v) {
        // The bound view must carry the ComponentAssetSlideBinding binding; checkNotNull throws if the view
        // has no binding, and the cast throws if it has another binding type.
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        ComponentAssetSlideBinding b = (ComponentAssetSlideBinding) binding;
        return new AssetSlideViewHolder(b);
    }
}
