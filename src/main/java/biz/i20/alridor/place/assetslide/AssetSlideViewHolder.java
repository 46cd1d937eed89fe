/*
 * Binds one ImageContent to its slide view: the base binding runs first, then the image is loaded
 * into the icon.
 */
package biz.i20.alridor.place.assetslide;

import biz.i20.alridor.binding.ComponentAssetSlideBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.data.database.content.media.ImageContent;

/**
 * Holds the ComponentAssetSlideBinding of one slide and loads its image.
 */
public final class AssetSlideViewHolder extends BindingViewHolder<ImageContent,ComponentAssetSlideBinding> {


    public AssetSlideViewHolder(ComponentAssetSlideBinding binding) {
        super(binding);
}

    @Override
    public void bind(ImageContent model) {
        super.bind(model);
		// Glide loads the image URL asynchronously into the binding's icon view, using the
		// holder's context.
		com.bumptech.glide.Glide.with(getContext()).load(model.getImageUrl()).into(getBinding().icon);
    }
}
