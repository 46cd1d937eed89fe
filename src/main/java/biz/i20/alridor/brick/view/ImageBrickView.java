/*
 * Shows a brick as a card with an image plus name and category text. createView inflates the
 * image-card layout, sets the border from the brick's border color, and picks the image's scale
 * type and layout size from the content mode. bind relies on the binding that createView stored:
 * it wires the click, loads the image through Glide with matching options and rounded corners, and
 * fills the two text views. Each of the three style helpers pairs one ImageView scale type with
 * one of the layout-param lambdas.
 */
package biz.i20.alridor.brick.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.filterblock.Brick;
import biz.i20.alridor.util.GlideExtensionsKt;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import kotlin.NoWhenBranchMatchedException;

/**
 * An image brick view
 */

public final class ImageBrickView extends BrickView {
    /**
     * Set by createView; bind and the style helpers dereference it, so they must run after
     * createView.
     */
    private CardBinding binding;

    /**
     * Scale the image with center crop
     */

    private final void applyCropStyle() {
        CardBinding binding = this.binding;

        ImageView image = binding.mImageView;
        // Center crop fills the view and trims the overflow while keeping the aspect ratio.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding = this.binding;

        image = binding.mImageView;
        ViewGroupUtilsKt.editLayoutParams(image, ZeroSizeInit.INSTANCE);
    }

    /**
     * Scale the image with center inside
     */

    private final void applyInsideStyle() {
        CardBinding binding = this.binding;

        ImageView image = binding.mImageView;
        // Center inside scales down only as needed to show the whole image and never scales up;
        // wrap content lets the view shrink to the image.
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding = this.binding;

        image = binding.mImageView;
        ViewGroupUtilsKt.editLayoutParams(image, WrapContentInit.INSTANCE);
    }

    /**
     * Stretch the image to fit
     */

    private final void applyFitStyle() {
        CardBinding binding = this.binding;

        ImageView image = binding.mImageView;
        // FIT_XY scales each axis on its own, so the aspect ratio can change.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        binding = this.binding;

        image = binding.mImageView;
        ViewGroupUtilsKt.editLayoutParams(image, FitSizeInit.INSTANCE);
    }

    @Override
    public View createView(Context ctx) {
        int l = LayoutIds.filter_block_image_brick;
        // Inflated with a null parent and attach set to false, so attaching the root is left to
        // the caller.
        ViewDataBinding vb = DataBindingUtil.inflate(LayoutInflater.from(ctx), l, null, false);
        this.binding = (CardBinding)vb;
        int borderColor = this.getBrick().getBorderColor();
        CardBinding binding = this.binding;

        MaterialCardView card = binding.mCardView;
        card.setStrokeColor(borderColor);
        binding = this.binding;

        card = binding.mCardView;
        // A border color of 0 (fully transparent) gives a 0 px stroke; any other color gives a 1
        // dp stroke converted to pixels.
        card.setStrokeWidth(ViewExtensionsKt.dpToPxScaled(borderColor != 0 ? 1 : 0));
        Brick.Content content = this.getBrick().getContent();
        // CROP maps to the crop style and CENTER to the inside style; bind pairs the Glide options
        // with these same cases.
        switch (content) {
            case CROP:   applyCropStyle();
                         break;
            case CENTER: applyInsideStyle();
                         break;
            case NONE:   applyFitStyle();
                         break;
            // Any other content value keeps the scale type and size from the layout.
            default: // do nothing
        }

        binding = this.binding;

        View rootView = binding.getRoot();
        this.setRoot(rootView);

        return this.getRoot();
    }

    @Override
    public void bind() {
        super.bind();
        RequestOptions newOptions;

        BaseRequestOptions options;
        // Unlike the switch in createView, an unmatched content value here throws.
        switch (this.getBrick().getContent()) {
            case CENTER: {
                newOptions = new RequestOptions();
                options = newOptions.centerInside();
                break;
            }

            case CROP: {
                newOptions = new RequestOptions();
                options = newOptions.circleCrop();
                break;
            }

            case NONE: {
                options = new RequestOptions();
                break;
            }

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Every content mode also gets 4 dp rounded corners on top of its own options; the cast
        // back holds because each branch started from a RequestOptions.
        BaseRequestOptions transformed = options.transform(new RoundedCorners(ViewExtensionsKt.dpToPx(4)));
        RequestOptions requestOptions = (RequestOptions)transformed;
        CardBinding binding = this.binding;

        binding.mCardView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ImageBrickView.this.handleClick();
                }
            });
        binding = this.binding;

        // Glide ties the request to the root view's lifecycle.
        RequestManager requestManager = Glide.with(binding.getRoot());
        RequestBuilder requestBuilder = GlideExtensionsKt.loadDrawableImageModel(requestManager, this.getBrick().getImage());
        RequestBuilder appliedBuilder = requestBuilder.apply(requestOptions);
        binding = this.binding;

        appliedBuilder.into(binding.mImageView);
        binding = this.binding;

        TextView textView = binding.mSecondText;
        // The category goes to the second text and the name to the first; both then take the
        // brick's text color.
        ViewExtensionsKt.setTextOrGone(textView, this.getBrick().getCategory());
        binding = this.binding;

        textView = binding.mFirstText;
        ViewExtensionsKt.setTextOrGone(textView, this.getBrick().getName());
        binding = this.binding;

        binding.mSecondText.setTextColor(this.getBrick().getTextColor());
        binding = this.binding;

        binding.mFirstText.setTextColor(this.getBrick().getTextColor());
        binding = this.binding;

        textView = binding.mFirstText;
        // Only the name line takes the computed gravity; the category line keeps the gravity from
        // its layout.
        textView.setGravity(this.computeGravity());
    }

    public ImageBrickView(Component c, Brick brick) {
        super(c, brick);
    }
}
