/*
 * Gallery row shown as a card in a staggered grid. It wraps the entity in a MediaGallery, binds
 * the gallery name as the title and loads the preview image with Glide, with a spinner placeholder
 * and an error image. A click opens the gallery's content template, titled with the gallery name.
 * Unlike the base row, it takes one grid column instead of the full width.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardItemBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.widget.RefreshSpinner;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.gallery.MediaGallery;

public final class GalleryListItem extends BaseListItem {
    /**
     * Field initialisers run after the base constructor returns, so getEntity is usable here.
     */
    private final MediaGallery gallery = new MediaGallery(getEntity());

    public GalleryListItem(PageViewModel<?, ?> pageViewModel, Component componentObj) {
        super(pageViewModel, componentObj);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle bundle, boolean viewType) {
        super.bindData(ctx, parentHolder, bundle, viewType);
        CardItemBinding binding = (CardItemBinding) parentHolder.getTypedBinding();
        // Hands the item to the binding so the layout's bound expressions can read from it.
        binding.setItem(this);
        TextView textView = binding.title;
        textView.setText(this.gallery.getName());
        // A new RefreshSpinner serves as the placeholder on each bind while the preview loads.
        RequestBuilder<Drawable> load = Glide.with(ctx).load(this.gallery.getPreviewUrl()).apply(new RequestOptions().placeholder(new RefreshSpinner(ctx)));
        // The error image is attached before into, which starts the request with the builder as
        // configured.
        GlideExtensionsKt.applyErrorImage(load, ImageType.COMPANY_LOGO);
        load.into(binding.icon);
    }

    @Override
    public ActionViewModel buildTarget() {
        return NavigationActions.instance.entityTemplateAction(this.gallery.getEntity(), this.gallery.getName(), "content");
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_gallery_list_item, parent, false);
        return inflate;
    }

    @Override
    protected void applyLayoutParams(View root, StaggeredGridLayoutManager.LayoutParams slp) {
        // Clearing full span lets the card take one column, so galleries sit side by side.
        slp.setFullSpan(false);
        root.setLayoutParams(slp);
    }
}
