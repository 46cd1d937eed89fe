/*
 * Shows a post's attached images in a grid of five image views inside one ConstraintLayout,
 * opening a full-size dialog when an image is tapped. The grid's arrangement comes from one of
 * five constraint sets, chosen by how many images there are. bind takes one of two paths. A post
 * with a non-blank single image URL fills only the first view. Otherwise the post's image list
 * fills up to five views. attachedCount remembers the count last laid out, so the constraint set
 * is re-applied only when that count changes. Image loading and click listeners are refreshed on
 * every bind.
 */
package biz.i20.alridor.chat.channel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ImageGridBinding;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.i20.alridor.ui.widget.RefreshSpinner;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.content.media.ImageContent;

import app.ui.text.ViewExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class AttachedImagesView {
    private final ImageGridBinding binding;

    private final AppCompatActivity activity;
    /**
     * Constraint sets keyed 1 to 5, built once per instance when it is constructed. No other count
     * has an entry, so a lookup for any other key leaves the current constraints in place.
     */
    private final Map<Integer, ConstraintSet> layoutsByCount;
    private final ImageView firstImage;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final ImageView fifthImage;
    /**
     * Image count at the last layout, or -1 before the first bind so that the first call always
     * applies a layout. The list path stores the full list size, for example 7, not the capped
     * slot count of 5.
     */
    private int attachedCount;
    public static final Companion Companion = new Companion(null);

    public AttachedImagesView(ImageGridBinding binding, AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.binding = binding;
        this.activity = activity;
        this.layoutsByCount = Companion.createLayouts(Companion, this.activity);
        ImageView view = this.binding.imageA;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imageA");
        this.firstImage = view;
        view = this.binding.imageB;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imageB");
        this.secondImage = view;
        view = this.binding.imageC;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imageC");
        this.thirdImage = view;
        view = this.binding.imageD;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imageD");
        this.fourthImage = view;
        view = this.binding.imageE;
        Intrinsics.checkNotNullExpressionValue(view, "binding.imageE");
        this.fifthImage = view;
        this.attachedCount = -1;
    }

    /**
     * Loads the first five entries of the post's image list into the five views in order, then
     * wires each view to open the whole list at its own index.
     */
    private final void bindMultipleImages(final PostWrapper post) {
        final List<ImageContent> images = post.getImages();
        int size = images.size();
        // Re-applies only on a change of count. Binding 3 images after 3 skips this step, while
        // binding 7 after 6 re-applies the five-slot layout.
        if (this.attachedCount != size) {
            this.attachedCount = size;
            if (size != 0) {
                this.applyLayout(Math.min(size, 5));
            } else {
                hideSquare();
            }
        }
        // At most five image slots are shown
        Iterator iterator = RangesKt.until(0, Math.min(images.size(), 5)).iterator();
        while (iterator.hasNext()) {
            int it = ((IntIterator) iterator).nextInt();
            final ImageView imageView;
            // The range stops before 5, so default is reached only for index 4.
            switch (it) {
                case 0:
                    imageView = this.firstImage;
                    break;
                case 1:
                    imageView = this.secondImage;
                    break;
                case 2:
                    imageView = this.thirdImage;
                    break;
                case 3:
                    imageView = this.fourthImage;
                    break;
                default:
                    imageView = this.fifthImage;
            }
            // A RefreshSpinner drawable is shown in the view until Glide finishes loading the URL.
            Glide.with(this.activity).load(images.get(it).getImageUrl())
                    .apply((new RequestOptions())
                            .placeholder(new RefreshSpinner(this.activity)))
                    .into(imageView);
        }

        // All five views get a listener whatever the count, each capturing this call's list. A tap
        // on a slot past the end of the list finds no image in openImageAt and does nothing.
        this.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AttachedImagesView.this.openImageAt(images, 0);
            }
        });
        this.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AttachedImagesView.this.openImageAt(images, 1);
            }
        });
        this.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AttachedImagesView.this.openImageAt(images, 2);
            }
        });
        this.fourthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AttachedImagesView.this.openImageAt(images, 3);
            }
        });
        this.fifthImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AttachedImagesView.this.openImageAt(images, 4);
            }
        });
    }

    /**
     * Uses the post's single image URL rather than its image list, and lays out only the first
     * view.
     */
    private final void bindSingleImage(PostWrapper post) {
        // Applies the one-image layout unless the previous bind already used it. If the grid was
        // hidden by an empty list (count 0), this path makes it visible again through applyLayout.
        if (this.attachedCount != 1) {
            this.applyOneImageLayout();
        }

        final String imageUrl = post.getImageUrl();
        Glide.with(this.activity).load(imageUrl)
                .apply((new RequestOptions())
                        .placeholder(new RefreshSpinner(this.activity)))
                .into(this.firstImage);
        this.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Wraps the bare URL in an ImageContent so the single-asset dialog can show it.
                AttachedImagesView.this.openSingleImage(ImageContent.companion.fromUrl(imageUrl));
            }
        });
        this.attachedCount = 1;
    }

    /**
     * getOrNull returns null for an index past the end, for example index 4 with only 2 images, so
     * such taps are ignored.
     */
    private final void openImageAt(List<? extends ImageContent> images, int index) {
        ImageContent img = CollectionsKt.getOrNull(images, index);

        if (img != null) {
            this.openImagesFrom(images, img);
        }
    }

    private final void openSingleImage(ImageContent post) {
        FullSizeImageDialog.FACTORY.fromAsset(post).showDialogFrom(this.activity);
    }

    private final void openImagesFrom(List<? extends ImageContent> imagesList, ImageContent current) {
        // Passes the full list and the tapped item, so the dialog opens at that image within the
        // whole set.
        FullSizeImageDialog.FACTORY.fromAssetAt((List<ImageContent>) (List) imagesList, current).showDialogFrom(this.activity);
    }

    /**
     * Sets the root visible first, because hideSquare may have set it to gone on an earlier bind.
     */
    private final void applyLayout(int count) {
        ConstraintLayout square = this.binding.root;
        Intrinsics.checkNotNullExpressionValue(square, "binding.root");
        ViewExtensionsKt.setVisibleOrGone(square, true);
        ConstraintSet constraintSet = layoutsByCount.get(count);
        if (constraintSet != null) {
            constraintSet.applyTo(this.binding.root);
        }
    }

    private final void applyOneImageLayout() {
        this.applyLayout(1);
    }

    private final void hideSquare() {
        ConstraintLayout square = this.binding.root;
        Intrinsics.checkNotNullExpressionValue(square, "binding.root");
        ViewExtensionsKt.setVisibleOrGone(square, false);
    }

    /**
     * A non-blank single URL takes priority over the image list, which is read only when that URL
     * is blank.
     */
    public final void bind(PostWrapper post) {
        Intrinsics.checkNotNullParameter(post, "post");

        if (!StringsKt.isBlank(post.getImageUrl())) {
            bindSingleImage(post);
        } else {
            bindMultipleImages(post);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point used by the constructor to build the layout map through the companion
         * instance.
         */
        public static final Map<Integer, ConstraintSet> createLayouts(Companion companion, Context context) {
            return companion.buildLayouts(context);
        }

        // One constraint set per number of attached images
        private final Map<Integer, ConstraintSet> buildLayouts(Context ctx) {
            // Each clone copies the constraints defined in the matching layout resource. Keys 1 to
            // 5 match the layout names' suffixes.
            ConstraintSet one = new ConstraintSet();
            one.clone(ctx, LayoutIds.partial_attached_images_1);
            ConstraintSet two = new ConstraintSet();
            two.clone(ctx, LayoutIds.partial_attached_images_2);
            ConstraintSet three = new ConstraintSet();
            three.clone(ctx, LayoutIds.partial_attached_images_3);
            ConstraintSet four = new ConstraintSet();
            four.clone(ctx, LayoutIds.partial_attached_images_4);
            ConstraintSet five = new ConstraintSet();
            five.clone(ctx, LayoutIds.partial_attached_images_5);
            return MapsKt.mapOf(TuplesKt.to(1, one),
                    TuplesKt.to(2, two),
                    TuplesKt.to(3, three),
                    TuplesKt.to(4, four),
                    TuplesKt.to(5, five)
            );
        }

    }
}
