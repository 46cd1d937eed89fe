/*
 * Shows a list of images in a swipeable pager inside a dialog and can pass the image on screen to
 * the share helper. The Factory turns each image source into a JSON string and stores that list
 * and the starting page in the arguments bundle. The lazy fields read them back, and the pager
 * adapter builds one FullSizeImageFragment per string. A page listener keeps the selected page's
 * string in currentHolder, and saveCurrentImage parses that string again, downloads the file
 * through the source's own request and hands it to AppUtils.shareImageFile.
 */
package biz.i20.alridor.imageviewer.fullsize;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.binding.ViewFullSizeImageViewerBinding;
import biz.i20.alridor.componentdsl.ListPagerAdapter;
import biz.i20.alridor.chat.parse.MediaSource;
import biz.i20.alridor.chat.parse.PortraitSource;
import biz.i20.alridor.chat.parse.TypedJsonParser;
import biz.i20.alridor.chat.parse.UrlSource;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.content.media.ImageContent;
import biz.i20.fire_android.base.BaseBindingDialogFragment;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * Use the [FACTORY] to create an instance of this dialog.
 * Here is an example of how to use it to display an image pager inside a dialog
 * ```
 * List<String> images = ...;
 * FullSizeImageDialog dialog = FullSizeImageDialog.FACTORY.fromUrls(images, 0);
 * ```
 */
public final class FullSizeImageDialog extends BaseBindingDialogFragment<ViewFullSizeImageViewerBinding> {

    /**
     * Argument keys: the Factory writes them and the lazy fields in the constructor read them.
     */
    private static final String EXTRA_IMAGE_DATA_HOLDERS = "EXTRA_IMAGE_DATA_HOLDERS";
    private static final String EXTRA_INITIAL_PAGE = "EXTRA_INITIAL_PAGE";

    public static final Factory FACTORY = new Factory();

    /**
     * JSON string of the page on screen, or null when the tracked index falls outside the list;
     * saveCurrentImage reads it.
     */
    private String currentHolder;
    private HashMap _$_findViewCache;
    private final Lazy<List<String>> imageHolders;
    private final Lazy<Integer> initialPage;
    private final int layoutId;

    public FullSizeImageDialog() {
        // Both values are lazy because getArguments() is still null inside the constructor, since
        // the Factory calls setArguments only after construction. A missing bundle or list yields
        // an empty list, and a missing page yields 0 through getInt's default.
        imageHolders = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            if (arguments != null) {
                List<String> holders = arguments.getStringArrayList(EXTRA_IMAGE_DATA_HOLDERS);
                if (holders != null) {
                    return holders;
                }
            }
            return CollectionsKt.emptyList();
        });
        initialPage = LazyKt.lazy(() -> {
            Bundle arguments = getArguments();
            return arguments != null ? arguments.getInt(EXTRA_INITIAL_PAGE) : 0;
        });
        layoutId = LayoutIds.view_full_size_image_viewer;
    }

    private int getInitialPage() {
        return initialPage.getValue().intValue();
    }

    private List<String> getImageHolders() {
        return imageHolders.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /** This dialog keeps no view cache (its views come through the binding), so there is nothing to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The window can be null, so the check guards the resize. The dialog spans the full screen
        // width and is only as tall as its content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    @Override
    public void onViewReady() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void onBindingReady(Bundle savedInstanceState) {
        // Exposes this dialog to the layout as its binding variable.
        getBinding().setViewModel(this);
        FragmentManager fragmentManager = getChildFragmentManager();
        // The adapter is attached first, then given the strings, and only then is the start page
        // set, so the index refers to the list just supplied.
        ListPagerAdapter<String> adapter = new ImagePagerAdapter(fragmentManager);
        getBinding().pager.setAdapter(adapter);
        adapter.setItems(getImageHolders());
        getBinding().pager.setCurrentItem(getInitialPage());

        // The listener is registered after setCurrentItem, so the start page is never reported
        // here; onCreate seeds currentHolder for that page instead.
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // getOrNull returns null for a position outside the list rather than throwing.
                currentHolder = CollectionsKt.getOrNull(getImageHolders(), position);
            }

        });
    }

    /**
     * Each step stops silently on null: no tracked page, a string the parser rejects, or a source
     * with no file request. Only a failed download produces a visible message.
     */
    public final void saveCurrentImage() {
        String holder = currentHolder;
        if (holder != null) {
            MediaSource idh = TypedJsonParser.companion.parse(holder);
            if (idh != null) {
                // requireNonNull throws a NullPointerException if the dialog is no longer attached
                // to an activity.
                RequestBuilder<File> target = idh.loadFile(Objects.requireNonNull(getActivity()));
                if (target != null) {
                    target.into(new CustomTarget<File>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed download shows the generic unknown-error alert;
                            // onLoadCleared has nothing to release because the file is not kept.
                            AlertManager.INSTANCE.showError(StringIds.unknown_error);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // The downloaded file goes straight to the share helper, and the
                            // activity is checked again because the callback may arrive later.
                            AppUtils.INSTANCE.shareImageFile(
                                    Objects.requireNonNull(FullSizeImageDialog.this.getActivity()), resource);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, with three holders and an initial page of 1, currentHolder starts as the
        // second string. An initial page of -1 or 3 makes it null until the user swipes.
        currentHolder = CollectionsKt.getOrNull(getImageHolders(), getInitialPage());
    }

    public static final class Factory {
        private Factory() {}

        public final FullSizeImageDialog fromResource(int src) {
            // Wraps a single image resource id in a PortraitSource and opens it on page 0.
            return fromHolders(CollectionsKt.listOf(new PortraitSource(src)), 0);
        }

        public final FullSizeImageDialog fromAsset(ImageContent asset) {
            return fromUrls(CollectionsKt.listOf(asset.getImageUrl()), 0);
        }

        public final FullSizeImageDialog fromAssets(List<ImageContent> assetImages, int initialPage) {
            // Maps each ImageContent to its image URL in order, so a list [a, b] with initialPage
            // 1 opens on b's URL.
            ArrayList<String> urls = new ArrayList<>(assetImages.size());
            for (ImageContent image : assetImages) {
                urls.add(image.getImageUrl());
            }
            return fromUrls(urls, initialPage);
        }

        public final FullSizeImageDialog fromAssetAt(List<ImageContent> assetImages, ImageContent initialImage) {
            // indexOf compares with equals and returns -1 when initialImage is not in the list;
            // that value is passed on unchanged as the initial page.
            return fromAssets(assetImages, assetImages.indexOf(initialImage));
        }

        public final FullSizeImageDialog fromHolders(List<? extends MediaSource> holders, int initialPage) {
            FullSizeImageDialog dialog = new FullSizeImageDialog();
            Bundle bundle = new Bundle();
            Collection<String> holdersJson = new ArrayList<>(holders.size());
            for (MediaSource holder : holders) {
                // Each source is stored as its JSON form, which TypedJsonParser turns back into a
                // MediaSource in the dialog and in each page fragment.
                holdersJson.add(holder.toJson());
            }
            // Bundle.putStringArrayList takes an ArrayList, hence the copy.
            bundle.putStringArrayList(EXTRA_IMAGE_DATA_HOLDERS, new ArrayList<>(holdersJson));
            bundle.putInt(EXTRA_INITIAL_PAGE, initialPage);
            dialog.setArguments(bundle);
            return dialog;
        }

        public final FullSizeImageDialog fromUrl(String url) {
            return fromUrls(CollectionsKt.listOf(url), 0);
        }

        public final FullSizeImageDialog fromUrls(List<String> urls, int initialPage) {
            FullSizeImageDialog dialog = new FullSizeImageDialog();
            Bundle bundle = new Bundle();
            Collection<String> idholders = new ArrayList<>(urls.size());
            for (String url : urls) {
                // Each plain URL is wrapped in a UrlSource so it is stored in the same JSON form
                // as fromHolders produces.
                idholders.add(new UrlSource(url).toJson());
            }
            bundle.putStringArrayList(EXTRA_IMAGE_DATA_HOLDERS, new ArrayList<>(idholders));
            bundle.putInt(EXTRA_INITIAL_PAGE, initialPage);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
