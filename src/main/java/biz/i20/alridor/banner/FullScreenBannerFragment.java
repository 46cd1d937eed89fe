/*
 * Shows a full-screen banner image inside its own activity and closes that activity when the image
 * is tapped or five seconds after the view is built. createView chooses the image source, loads it
 * with Glide and starts an RxJava timer whose completion calls closeBanner and whose errors go to
 * ErrorLogFunction. onViewCreated then swaps the top bar's navigation button for a close icon, and
 * the Companion factory may preset the "bannerResource" entry that createView reads.
 * openBannerLink opens the promo URL from SettingsManager when it is not blank.
 */
package biz.i20.alridor.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ImageIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ImageActionBinding;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class FullScreenBannerFragment extends ViewComponentBase {
    public static final FullScreenBannerFragment.Companion Companion = new FullScreenBannerFragment.Companion((DefaultConstructorMarker)null);

    public View createView(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // A value of 0 is treated as no bundled banner, so the cached named image is tried next.
        int bannerResId = this.getComponentObject().getInt("bannerResource");
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_full_screen_banner, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…en_banner, parent, false)");
        ImageActionBinding binding = (ImageActionBinding)inflated;
        binding.setItem(this);
        RequestManager glide = Glide.with(this.getCurrentActivity());
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(getCurrentActivity())");
        RequestBuilder imgAction;
        // Source order is a bundled resource id, then the cached image named "fullscreenBanner",
        // then nothing; with no source the ImageView stays empty but the tap and the timer still
        // close the banner.
        if (bannerResId != 0) {
            imgAction = glide.load(bannerResId);
        } else if (ZalveroImageLoader.INSTANCE.isCachedImageName("fullscreenBanner")) {
            imgAction = GlideExtensionsKt.loadStaticDrawableByName(glide, "fullscreenBanner");
        } else {
            imgAction = null;
        }

        if (imgAction != null) {
            // Animation is off and results are neither written to nor read from Glide's disk
            // cache.
            RequestBuilder configured = imgAction.apply(((RequestOptions) new RequestOptions().dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.NONE));
            if (configured != null) {
                configured.into(binding.imageView);
            }
        }

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                closeBanner(FullScreenBannerFragment.this);
            }
        });

        // Closes the banner on its own after five seconds
        Completable timer = Completable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        // Local function reference to finish; invoking it calls closeBanner on the fragment held
        // as the reference's receiver.
        final class FinishReference extends FunctionReferenceImpl implements Function0 {
            FinishReference(FullScreenBannerFragment fragment) {
                super(0, fragment, FullScreenBannerFragment.class, "finish", "finish()V", 0);
            }

            @Override
            public Object invoke() {
                callFinish();
                return Unit.INSTANCE;
            }

            public final void callFinish() {
                FullScreenBannerFragment.closeBanner((FullScreenBannerFragment) receiver);
            }
        }
        Function0 finishCallback = new FinishReference(this);
        Action action = new CompletableAction(finishCallback);
        // Failures of the timer are logged through Timber instead of being left without an error
        // handler.
        Function1 errorLog = ErrorLogFunction.INSTANCE;
        Object errorLogRef = errorLog;
        Consumer errorConsumer;
        if (errorLogRef != null) {
            errorConsumer = new ErrorConsumer(errorLog);
        } else {
            errorConsumer = (Consumer) errorLogRef;
        }

        Disposable subscription = timer.subscribe(action, errorConsumer);
        Intrinsics.checkNotNullExpressionValue(subscription, "Completable.timer(BANNER…ribe(::finish, Timber::e)");
        // The subscription is handed to addDisposable rather than kept in a field here.
        this.addDisposable(subscription);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Finishes the whole current activity, so the banner goes with it; both the image tap and the
     * timer end here.
     */
    public static final void closeBanner(FullScreenBannerFragment fragment) {
        fragment.getCurrentActivity().finish();
    }

    /**
     * A blank promo URL means there is nothing to open, so the call does nothing.
     */
    public final void openBannerLink() {
        String url = SettingsManager.Companion.getInstance().getPromoBannerUrl();
        if (!StringsKt.isBlank(url)) {
            AppUtils.INSTANCE.openWebsite(this.getCurrentActivity(), url);
        }

    }

    /**
     * The top bar's own navigation button is hidden and a close icon is added in its place; when
     * the presenter has no top bar both steps are skipped.
     */
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        TopBarComponent bar = this.findPresenter().getTopBar();
        if (bar != null) {
            bar.setNavButtonVisible(false);
        }

        if (bar != null) {
            final class CloseIconCallback extends Lambda implements Function0 {
                CloseIconCallback() {
                    super(0);
                }

                /**
                 * Closing from the icon runs the default component action instead of finishing the
                 * activity as a tap on the image does.
                 */
                public final void performClose() {
                    FullScreenBannerFragment.this.executeAction(ComponentBuildersKt.createDefaultComponent());
                }

                @Override
                public Object invoke() {
                    performClose();
                    return Unit.INSTANCE;
                }
            }
            bar.addActionIcon(DrawableIds.ic_close_white_24dp, new CloseIconCallback(), null);
        }

    }

    public FullScreenBannerFragment(PageViewModel<?, ?> obj, Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    public static final class Companion {
        // Some projects show the banner image bundled with the app
        public final FullScreenBannerFragment create(PageViewModel<?, ?> obj, Component parentComponent) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            // The preset is written into obj before construction, so for these projects createView
            // finds a nonzero "bannerResource" and never falls back to the cached image.
            if (AppUtils.isCurrentProject("gevva") || AppUtils.isCurrentProject("aran") || AppUtils.isCurrentProject("app")) {
                obj.put("bannerResource", ImageIds.fullscreen_ad);
            }

            return new FullScreenBannerFragment(obj, parentComponent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
