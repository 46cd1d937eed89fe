/*
 * Drives the splash screen view. inflateView creates the layout and keeps references to its
 * progress indicator and background image. startObserving then subscribes to the theme's loader
 * colour and to ProgressWatcher's progress, and applies each value on the main thread. The launch
 * background is loaded with Glide when observing starts, and again whenever the init workflow
 * reports an images folder that contains a launch background. inflateView must run before
 * startObserving or any of these callbacks, because the view fields are set only there and reading
 * them earlier throws.
 */
package biz.i20.alridor.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ui.widget.CircularNumberProgressView;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;
import biz.i20.alridor.util.folders.ImageFolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.tracking.Trackable;
import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Splash screen view showing the launch background and the loading progress.
 */
public final class SplashScreen {
    /**
     * Context used for every Glide request.
     */
    private final Context ctx;
    private final Trackable rxTrackable;
    /**
     * Set by inflateView and null until then; the handlers below throw an uninitialized-property
     * exception if they run first.
     */
    private CircularNumberProgressView pb;
    private ImageView launchBgImage;

    /**
     * Create new SplashScreen.
     * @param ctx The context.
     * @param instanceInitProcess The InitWorkflow for the application.
     * @param rxTrackable Tracks the subscriptions made by this screen.
     */
    public SplashScreen(Context ctx, InitWorkflowBase instanceInitProcess, Trackable rxTrackable) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(instanceInitProcess, "instanceInitProcess");
        Intrinsics.checkNotNullParameter(rxTrackable, "rxTrackable");
        this.ctx = ctx;
        this.rxTrackable = rxTrackable;
        // The listener is registered at construction, so the workflow may report a folder before
        // inflateView. If that folder has a launch background, the load reaches launchBgImageOf,
        // which throws while the view is unbound.
        instanceInitProcess.addListener(new ImagesDirectoryCallback(this));
    }

    /**
     * Static accessor for the anonymous Glide consumer; it throws instead of returning null when
     * inflateView has not run.
     */
    public static final ImageView launchBgImageOf(SplashScreen splashScreen) {
        ImageView launchBgImage = splashScreen.launchBgImage;
        if (launchBgImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("launchBgImage");
            throw null;
        }
        return launchBgImage;
    }

    /**
     * These static bridges let the function-reference callbacks below reach the private handlers
     * on their receiver.
     */
    public static final void applyImagesDirectory(SplashScreen splashScreen, ImageFolder imagesDirectory) {
        splashScreen.onImagesDirectoryUpdated(imagesDirectory);
    }

    public static final void applyLoaderColor(SplashScreen splashScreen, int color) {
        splashScreen.onLoaderColorChanged(color);
    }

    public static final void applyProgress(SplashScreen splashScreen, float progress) {
        splashScreen.onProgressChanged(progress);
    }

    private final void onImagesDirectoryUpdated(ImageFolder imagesDirectory) {
        // The image reloads only when the folder holds an image under the launch background's
        // machine name; otherwise the current image stays.
        if (imagesDirectory.findImage(ImageType.LAUNCH_BACKGROUND.getMachineName()) != null) {
            showLaunchBackground();
        }
    }

    private final void onLoaderColorChanged(int color) {
        CircularNumberProgressView progressView = this.pb;
        if (progressView != null) {
            progressView.setColor(color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pb");
            throw null;
        }
    }

    private final void onProgressChanged(float progress) {
        CircularNumberProgressView progressView = this.pb;
        if (progressView != null) {
            // Every update makes the indicator visible before setting its value, so it shows once
            // progress is reported, whatever its layout visibility.
            ViewExtensionsKt.setVisibleOrGone(progressView, true);
            CircularNumberProgressView progressView2 = this.pb;
            if (progressView2 != null) {
                progressView2.setProgress(progress);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pb");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("pb");
        throw null;
    }

    private final void showLaunchBackground() {
        // Single.just(1) only carries the work onto the main thread, so the Glide work targeting
        // the view runs there whichever thread calls this.
        Disposable disposable = Single.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {

            @Override
            public final void accept(Integer it) {
                // Clearing the view's earlier request first means a reload replaces the old image
                // rather than competing with it.
                Glide.with(SplashScreen.this.getCtx()).clear(SplashScreen.launchBgImageOf(SplashScreen.this));
                RequestManager requestManager = Glide.with(SplashScreen.this.getCtx());
                Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(ctx)");
                RequestBuilder<Drawable> imageRequest = GlideExtensionsKt.loadStaticDrawable(requestManager, ImageType.LAUNCH_BACKGROUND);
                GlideExtensionsKt.applyErrorImage(imageRequest, ImageType.COMPANY_LOGO);
                // dontAnimate shows the loaded image without Glide's default transition.
                imageRequest.apply(new RequestOptions().dontAnimate()).into(SplashScreen.launchBgImageOf(SplashScreen.this));
            }
        }, new Function1Consumer(ThrowableLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(disposable, "Single.just(1)\n        .\u2026ge)\n        }, Timber::e)");
        TrackingKt.track(disposable, this.rxTrackable);
    }

    /**
     * Inflate the splash screen layout and bind its views.
     * @param ctx Context used for inflating.
     * @param container Parent of the inflated view.
     * @return The inflated view.
     */
    public final View inflateView(Context ctx, ViewGroup container) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // With attachToRoot false, the container only supplies layout params; the caller adds the
        // returned view itself.
        View view = LayoutInflater.from(ctx).inflate(LayoutIds.splash_screen, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // These two assignments are what make the colour, progress and background handlers usable.
        CircularNumberProgressView pg = (CircularNumberProgressView) view.findViewById(ViewIds.pg);
        Intrinsics.checkNotNullExpressionValue(pg, "view.pg");
        this.pb = pg;
        ImageView bg2 = (ImageView) view.findViewById(ViewIds.bg);
        Intrinsics.checkNotNullExpressionValue(bg2, "view.bg");
        this.launchBgImage = bg2;
        return view;
    }

    public final Context getCtx() {
        return this.ctx;
    }

    /**
     * Start observing the application theme and progress.
     */
    public final void startObserving() {
        // The colour stream is moved to the main thread because its handler changes a view.
        Observable colorUpdater = ((ThemeManager) ThemeManager.Companion.getCurrent())
                .observeColorWithInitial(ThemeManager.ColorType.START_LOADER_COLOR).observeOn(AndroidSchedulers.mainThread());
        Disposable colorDisposable = colorUpdater.subscribe(new Function1Consumer(new LoaderColorCallback(this)),
                new Function1Consumer(ColorThrowableLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(colorDisposable, "ThemeManager.current().o\u2026rColorChanged, Timber::e)");
        TrackingKt.track(colorDisposable, this.rxTrackable);
        // ProgressWatcher is backed by a PublishSubject, so progress emitted before this
        // subscription is not seen.
        Observable progressUpdater = ProgressWatcher.INSTANCE.observe().observeOn(AndroidSchedulers.mainThread());
        Disposable progressDisposable = progressUpdater.subscribe(new Function1Consumer(new ProgressCallback(this)),
                new Function1Consumer(ProgressThrowableLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(progressDisposable, "LaunchScreenProgressWatc\u2026ogressChanged, Timber::e)");
        TrackingKt.track(progressDisposable, this.rxTrackable);
        // Loads the background once at start, separately from the images-folder callback.
        showLaunchBackground();
    }

    private final class ImagesDirectoryCallback extends FunctionReferenceImpl implements Function1 {
        ImagesDirectoryCallback(SplashScreen splashScreen2) {
            // Kotlin function-reference metadata naming the bound method and its JVM signature;
            // invoke reaches that method through the static bridge on the receiver.
            super(1, splashScreen2, SplashScreen.class, "onImagesDirectoryUpdated", "onImagesDirectoryUpdated(Lbiz/i20/alridor/util/folders/ImageFolder;)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ImageFolder) obj);
            return Unit.INSTANCE;
        }

        /**
         * The folder must be non-null; a null value fails this check before the handler runs.
         */
        public final void invoke(ImageFolder folder) {
            Intrinsics.checkNotNullParameter(folder, "folder");
            SplashScreen.applyImagesDirectory((SplashScreen) this.receiver, folder);
        }
    }

    private final class LoaderColorCallback extends FunctionReferenceImpl implements Function1 {
        LoaderColorCallback(SplashScreen splashScreen2) {
            super(1, splashScreen2, SplashScreen.class, "onLoaderColorChanged", "onLoaderColorChanged(I)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            // The theme emits boxed numbers; they are unboxed to an int colour here.
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int color) {
            SplashScreen.applyLoaderColor((SplashScreen) this.receiver, color);
        }
    }

    private final class ProgressCallback extends FunctionReferenceImpl implements Function1 {
        ProgressCallback(SplashScreen splashScreen2) {
            super(1, splashScreen2, SplashScreen.class, "onProgressChanged", "onProgressChanged(F)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            // Progress arrives boxed as a Float and is unboxed before being applied.
            invoke(((Number) obj).floatValue());
            return Unit.INSTANCE;
        }

        public final void invoke(float progress) {
            SplashScreen.applyProgress((SplashScreen) this.receiver, progress);
        }
    }
}
