/*
 * Displays one image entry as a zoomable slide inside PhotoSliderFragment. createView inflates the
 * layout and keeps the binding. attachTopBar then loads the entry's image URL through Glide as a
 * bitmap and hands it to the SubsamplingScaleImageView. On success it enables zoom and hides the
 * progress bar; on failure it disables zoom and hides the bar. Any scale change switches the
 * fragment to ONLY_ASSET mode, and isBusy uses the zoom level to decide whether the slide must
 * first animate back out.
 */
package biz.i20.alridor.photoslider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ImageViewerBinding;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.component.display.ComponentMode;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.content.media.ImageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * <p>
 * This will be an take care of implementation slides into {@linkplain PhotoSliderFragment}
 */

public final class PhotoSlide
        extends BaseSlide {

    @NonNull
    private final PhotoSliderFragment slider;

    /**
     * Null until createView runs, which is the only place it is assigned.
     */
    @Nullable
    private ImageViewerBinding binding;

    /**
     * Wraps the page entity from BaseSlide; attachTopBar reads its image URL.
     */
    @NonNull
    private final ImageContent imageSource;

    public PhotoSlide(
            PageViewModel<?, ?> obj, @NonNull PhotoSliderFragment slider) {
        super(obj, slider);
        this.slider = slider;
        this.imageSource = new ImageContent(getEntity());


    }

    /**
     * Sets the decoded image on the viewer, then flushes pending data-binding updates so the
     * layout reflects the change at once. Nothing happens to the view when the binding is missing.
     */
    private void displayImage(com.davemorrissey.labs.subscaleview.ImageSource source) {

        if (binding != null && binding.imageView != null) {
            binding.imageView.setImage(source);
        }
        if (binding != null) {
            binding.executePendingBindings();
        }

    }

    @Override
    public void attachTopBar() {

        super.attachTopBar();


        // A Bitmap is requested because the result is fed to the viewer through
        // ImageSource.cachedBitmap, which wraps a Bitmap.
        RequestBuilder<Bitmap> request = Glide.with(getCurrentActivity())
                .asBitmap();


        request.load(imageSource.getImageUrl());

        // binding is read here without a null check, so createView must already have run. The
        // callbacks below re-check it because they fire later.
        request.into(new CustomViewTarget<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView, Bitmap>(binding.imageView) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Zoom is enabled before the image is set, and the spinner is hidden afterwards.
                ImageViewerBinding b = binding;
                if (b != null) {
                    if (b.imageView != null) {
                        b.imageView.setZoomEnabled(true);
                    }
                }
                displayImage(ImageSource.cachedBitmap(resource));
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                // No image is set on failure. Zoom is turned off and the spinner hidden so the
                // slide does not keep showing a loading state.
                ImageViewerBinding b = binding;
                if (b != null) {
                    if (b.imageView != null) {
                        b.imageView.setZoomEnabled(false);
                    }
                }
                if (binding != null && binding.progressBar != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

    }

    public PhotoSliderFragment getSlider() {
        return slider;
    }

    /**
     * Only calls resetView on the fragment.
     */
    public void showNextSlide() {
        slider.resetView();
    }

    /**
     * Reports busy while the image is zoomed in. If the current scale differs from the minimum, it
     * starts an animation back to the minimum and returns true. For example, at scale 2.5 with
     * minimum 1.0 the first call starts the zoom-out and returns true, and a later call at 1.0
     * falls through to super.isBusy(). A null AnimationBuilder also falls back to the base answer.
     */
    @Override
    public boolean isBusy() {
        ImageViewerBinding b = binding;

        if (b == null) {
            return super.isBusy();
        }
        float minScale = b.imageView.getMinScale();
        float currentScale = b.imageView.getScale();

        if (currentScale != minScale) {
            SubsamplingScaleImageView.AnimationBuilder builder
                    = b.imageView.animateScale(minScale);
            if (builder == null) {
                return super.isBusy();
            } else {
                builder.start();
            }
            return true;
        } else {
            return super.isBusy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the viewer's decoded image data once the slide is destroyed.
        if (binding != null && binding.imageView != null)
            binding.imageView.recycle();
    }



    @Override
    public void onResume() {
        super.onResume();

        ImageViewerBinding b = binding;

        if (b != null) {
            // Cancels any Glide request tied to the viewer.
            Glide.with(getCurrentActivity()).clear(b.imageView);
        }
    }

    @Override
    public void onViewCreated(@NonNull View v) {
        super.onViewCreated(v);
        ImageViewerBinding b = binding;
        if (b != null) {
            if (b.imageView != null) {
                // Every scale change, whatever its origin, switches the fragment to ONLY_ASSET
                // mode. Center changes are ignored.
                b.imageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
                    @Override
                    public void onScaleChanged(float newScale, int origin) {
                        slider.setViewMode(ComponentMode.ONLY_ASSET);
                    }

                    @Override
                    public void onCenterChanged(PointF newCenter, int origin) {

                    }
                });
            }
        }
    }

    @Override
    public View createView(@NonNull Context ctx, @Nullable ViewGroup parent) {

        // Inflated with attachToParent false, so the returned root is left for the caller to add
        // to parent.
        ViewDataBinding binding = DataBindingUtil.inflate(
                BindingExtensionsKt.inflaterFrom(ctx),
                LayoutIds.photo_slider_photo_slide,
                parent,
                false);
        ImageViewerBinding b = (ImageViewerBinding) binding;
        // The layout receives this slide as its viewModel variable before the binding is stored.
        b.setViewModel(this);

        this.binding = b;
        return b.getRoot();
    }
}
