/*
 * Shows an image entry as a grid cell. Binding hands this item to the layout binding as its view
 * model, then loads the image URL from the wrapped content with Glide, showing a spinner
 * placeholder while the request runs. A click opens the same content in a full-size dialog from
 * the current activity.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ImageOnlyFragmentBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.ui.widget.RefreshSpinner;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.ImageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class PhotoItem extends BaseListItem {
    /**
     * Field initializers run after the super constructor returns, so getData already holds the
     * wrapped object here.
     */
    private final ImageContent photoModel = new ImageContent(getData());

    public PhotoItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_photo_list_item, parent, false);
        return inflate;
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        // The cast assumes the holder was created from the photo layout inflated by inflateView.
        ImageOnlyFragmentBinding binding = (ImageOnlyFragmentBinding) parentHolder.getTypedBinding();
        // The layout reads this item through its view model variable.
        binding.setViewModel((PhotoItem) this);
        Context context = ctx;
        Glide.with(context).load(this.photoModel.getImageUrl()).apply(new RequestOptions().placeholder(new RefreshSpinner(context))).into(binding.image);
    }

    @Override
    public void onItemClick() {
        FullSizeImageDialog.FACTORY.fromAsset(this.photoModel).showDialogFrom(getCurrentActivity());
    }

    @Override
    protected void applyLayoutParams(View root, StaggeredGridLayoutManager.LayoutParams slp) {
        // With full span off, the cell takes one column of a staggered grid instead of a whole
        // row.
        slp.setFullSpan(false);
        root.setLayoutParams(slp);
    }
}
