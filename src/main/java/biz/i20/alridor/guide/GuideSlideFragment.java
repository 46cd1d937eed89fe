/*
 * Shows a single guide slide image in a pager page, with a progress bar until the image arrives.
 * The slide travels in the fragment arguments set by newInstance and is read lazily, once. The
 * image is requested through Glide into the layout's image view. The progress bar is hidden when
 * the image is ready and is tinted with the theme's loader color.
 */
package biz.i20.alridor.guide;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.guide2.GuideSlide;
import biz.i20.alridor.registry.ThemeManager;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import androidx.core.view.ViewCompat;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GuideSlideFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private static final String EXTRA_GUIDE_SLIDE = "EXTRA_GUIDE_SLIDE";
    /**
     * Evaluated on the first getSlide call and kept afterwards, so later changes to the arguments
     * are not seen.
     */
    private final Lazy slide$delegate = LazyKt.lazy(new SlideArgumentLoader());
    private HashMap findViewCache;

    // Reads the slide from the fragment arguments on first access.
    private final class SlideArgumentLoader extends Lambda<GuideSlide> implements Function0<GuideSlide> {

        SlideArgumentLoader() {
            super(0);
        }

        /**
         * Throws when the argument is missing, so the fragment must be created through
         * newInstance; with no arguments bundle at all, the getParcelable call fails first.
         */
        @Override
        public GuideSlide invoke() {
            Bundle arguments = GuideSlideFragment.this.getArguments();
            GuideSlide guideSlide = arguments.getParcelable(EXTRA_GUIDE_SLIDE);
            if (guideSlide != null) {
                return guideSlide;
            }
            throw new NullPointerException();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }

    /**
     * Null-tolerant: the map is only cleared when it has been created.
     */
    public void clearFindViewCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final GuideSlide getSlide() {
        Lazy lazy = this.slide$delegate;
        return (GuideSlide) lazy.getValue();
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            GuideSlide slide = getSlide();
            // Skipped when the fragment has no activity, which leaves the progress bar visible;
            // DiskCacheStrategy.ALL keeps both source and transformed data on disk.
            RequestBuilder<Drawable> request = slide.loadImage(activity).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.progress);
                    progressBar.setVisibility(8);
                    return false;
                }
            });
            request.into((ImageView) view.findViewById(ViewIds.image));
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(ViewIds.progress);
        // The tint is applied in every case, including when no image request was made.
        ViewCompat.setBackgroundTintList(progressBar, ColorStateList.valueOf(ThemeManager.Companion.getInstance().getColor(ThemeManager.ColorType.LOADER_COLOR)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return layoutInflater.inflate(LayoutIds.view_guide_slide, viewGroup, false);
    }

    public static final class Companion {

        private Companion() {
        }


        public final GuideSlideFragment newInstance(GuideSlide guideSlide) {
            GuideSlideFragment guideSlideFragment = new GuideSlideFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_GUIDE_SLIDE, guideSlide);
            guideSlideFragment.setArguments(bundle);
            return guideSlideFragment;
        }

    }
}
