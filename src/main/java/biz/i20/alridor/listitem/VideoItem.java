/*
 * Shows a video entry as a non-full-span grid cell with a preview image. A click chooses between
 * the inherited click handling and an in-app asset screen. The preview request adds a rounded
 * placeholder, a spinner placeholder and a ColorDrawable error image. The click looks for a
 * videoUrl on the item itself, then on its first video or assetVideo child. YouTube or Vimeo URLs
 * go to super.onItemClick. Everything else, including no URL, runs a template action built from
 * the data's version.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentVideoListItemBinding;
import biz.i20.fire_android.ui.VideoUrlUtils;
import biz.i20.fire_android.ui.YoutubeUriParser;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.VideoAssetScreen;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.widget.RefreshSpinner;
import biz.i20.alridor.util.ContentMediaKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.VideoContent;

import com.bumptech.glide.request.RequestOptions;

import kotlin.collections.CollectionsKt;

public final class VideoItem extends BaseListItem {
    /**
     * Video content wrapper over the item's data, read by buildPreviewRequest. It is created after
     * the super constructor has stored the data.
     */
    private final VideoContent imageLoader = new VideoContent(getData());

    public VideoItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.component_video_list_item, parent, false);
        return inflate;
    }

    @Override
    protected void applyLayoutParams(View root, StaggeredGridLayoutManager.LayoutParams slp) {
        slp.setFullSpan(false);
        root.setLayoutParams(slp);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        ComponentVideoListItemBinding binding = (ComponentVideoListItemBinding) parentHolder.getTypedBinding();
        // The layout gets this item as its view model before the preview image is requested.
        binding.setViewModel((VideoItem) this);
        ContentMediaKt.buildPreviewRequest(this.imageLoader, ctx).placeholder(DrawableIds.media_item_rounded_rect).apply(new RequestOptions().placeholder(new RefreshSpinner(ctx)).error(new ColorDrawable(-16777216))).into(binding.image);
    }

    @Override
    public void onItemClick() {
        String str = null;
        // the item itself or its first video / asset video child that carries a videoUrl
        EntityWrapper versionForParams = getData().hasParam("videoUrl") ? getData() : null;
        if (versionForParams == null) {
            versionForParams = (EntityWrapper) CollectionsKt.getOrNull(getData().getItemsOfTypes("video", "assetVideo"), 0);
            if (versionForParams != null && !versionForParams.hasParam("videoUrl")) {
                versionForParams = null;
            }
        }
        if (versionForParams != null) {
            str = versionForParams.getString("videoUrl");
        }
        // A null URL, or one that is neither YouTube nor Vimeo, takes the else branch.
        if (str != null && (YoutubeUriParser.isYoutubeUrl(str) || VideoUrlUtils.isVimeoUrl(str))) {
            super.onItemClick();
        } else {
            // The request is built from the data's version and passed to templateAction with an
            // empty string and content_fullscreen.
            executeAction(NavigationActions.instance.templateAction(VideoAssetScreen.Companion.buildAssetRequest(getData().getVersion()), "", "content_fullscreen"));
        }
    }
}
