/*
 * Plays the broadcast that this screen's entity describes. createView puts a placeholder layout
 * from TranslationSource into a full-size frame, and onViewCreated subscribes to the source's
 * prepare stream on the main thread and hides the top bar. handlePrepareResult picks a view by
 * result type: a PlayerScreenView for an act or a failure, or an EmbedPlayerView holding the tab
 * pager and a WebViewPlayer or YoutubePlayer for the two web kinds; each path empties the frame
 * and adds the new view. A prepare error shows a toast and runs the default component action. The
 * lifecycle callbacks forward to the PlayerScreenView once one exists.
 */
package biz.i20.alridor.translation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.translation2.LayoutHolder;
import biz.i20.alridor.translation2.TranslationSource;
import biz.i20.alridor.translation2.result.ActTranslation;
import biz.i20.alridor.translation2.result.EmbeddedTranslation;
import biz.i20.alridor.translation2.result.TranslationFailure;
import biz.i20.alridor.translation2.result.TranslationResult;
import biz.i20.alridor.translation2.result.YoutubeTranslation;
import biz.i20.alridor.player.view.EmbedPlayerView;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ErrorMessages;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.fire_android.base.BaseView;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.i20.fire_android.act.player.PlayerScreenView;
import biz.i20.fire_android.player.gap.PlayerGapError;
import biz.i20.fire_android.playback.pip.PictureInPictureController;
import biz.i20.fire_android.playback.player.WebViewPlayer;
import biz.i20.fire_android.playback.player.YoutubePlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.kit.behavior.Minimizable;

import timber.log.Timber;

/**
 * Display a video or a plain web translation to the screen
 */
public final class TranslationComponent extends EntityScreen {
    /**
     * Set only by createView; each show method throws an uninitialized-property exception if a
     * result arrives before that.
     */
    private ViewGroup frame;
    /**
     * Field initializers run after the EntityScreen constructor returns, so getEntity() already
     * yields the entity; this field must stay above the two that use it, since initializers run in
     * textual order.
     */
    private final Broadcast translation = new Broadcast(getEntity());
    private final TranslationSource stage = new TranslationSource(translation);
    /**
     * Shared by all four show paths and saved in onSaveInstanceState.
     */
    private final TranslationPagerComponent pagerComponent = new TranslationPagerComponent(this, translation);
    /**
     * Set only by the two web paths; only onMultiWindowModeChanged reads it.
     */
    private EmbedPlayerView translationPage;
    /**
     * Set only by showPlayer and showPlayerState, so it stays null for web results and before any
     * result; every lifecycle forward checks it for null.
     */
    private PlayerScreenView player;

    public TranslationComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);

        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    /**
     * Builds a player screen for the act with the shared pager and a ShareHandler, restores empty
     * state, creates and resumes it, then swaps its view into the frame before initView, stores it
     * and applies the height flag.
     */
    private final void showPlayer(ActivityPart act) {
        ScreenActivity a = this.getCurrentActivity();
        PlayerScreenView player = new PlayerScreenView(a, act, pagerComponent, null, new ShareHandler(this));

        player.onRestoreState(null);
        View playerView = player.createView(a, this.frame);
        player.onResume();

        ViewGroup container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        // Drops the placeholder from createView or the view of an earlier result, so the frame
        // holds one child.
        container.removeAllViews();
        container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.addView(playerView);
        player.initView(playerView);
        this.player = player;
        this.applyPlayerHeight(player);
    }

    /**
     * Builds an embed holder whose minimize action opens picture-in-picture, fills its pager slot
     * with the pager view and its player slot with a WebViewPlayer on a new WebView, then swaps
     * the holder's root into the frame. The player field is not set, so the lifecycle forwards do
     * not reach this page.
     */
    private final void showWebTranslation(String url) {
        ScreenActivity a = this.getCurrentActivity();
        EmbedPlayerView holder = EmbedPlayerView.FACTORY.createHolder(a, this.frame);
        holder.setMinimizeAction(new TranslationComponent.MinimizeHandler(this));
        this.translationPage = holder;
        // The pager view is created and initialized before it is added, because initView looks up
        // the tabs and pager inside it.
        View index = this.pagerComponent.createView(a, holder.getPagerWrapper());
        this.pagerComponent.initView(index);
        holder.getPagerWrapper().addView(index);
        WebViewPlayer player = new WebViewPlayer(new WebView(a), url);

        holder.getPlayerWrapper().addView(player.getView());
        ViewGroup container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.removeAllViews();
        container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.addView(holder.getRoot());
        this.applyPlayerHeight(holder);
    }

    /**
     * Puts the current activity into picture-in-picture through a new controller; reached from the
     * minimize action of both web paths.
     */
    private final void openMiniPlayer() {
        ScreenActivity holder = this.getCurrentActivity();
        PictureInPictureController player = new PictureInPictureController(holder);
        player.enterPictureInPicture();
    }

    /**
     * Same steps as showPlayer, but with no act and the PlayerGapError passed in its place, so the
     * player screen is built around the failure.
     */
    private final void showPlayerState(PlayerGapError player) {
        ScreenActivity a = this.getCurrentActivity();
        PlayerScreenView screenView = new PlayerScreenView(a, null, this.pagerComponent, player, new ShareHandler(this));
        screenView.onRestoreState(null);
        View playerView = screenView.createView(a, this.frame);
        screenView.onResume();
        ViewGroup container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.removeAllViews();
        container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.addView(playerView);
        screenView.initView(playerView);
        this.player = screenView;
        this.applyPlayerHeight(screenView);
    }

    /**
     * Order: a long toast with the message ErrorMessages gives for the error, then the default
     * component action, then a log entry.
     */
    private final void showPrepareError(Throwable error) {
        Toast.makeText(this.getCurrentActivity(), ErrorMessages.instance.messageFor(error), Toast.LENGTH_LONG).show();
        this.executeAction(ComponentBuildersKt.createDefaultComponent());
        Timber.e(error);
    }

    /**
     * Dispatches on the result's type; for example a YoutubeTranslation goes to showWebPage with
     * its url. A type that none of the four branches matches is ignored, leaving the placeholder
     * in the frame.
     */
    private final void handlePrepareResult(TranslationResult presult) {
        if (presult instanceof ActTranslation) {
            this.showPlayer(((ActTranslation) presult).getPart());
        } else if (presult instanceof EmbeddedTranslation) {
            this.showWebTranslation(((EmbeddedTranslation) presult).getUrl());
        } else if (presult instanceof YoutubeTranslation) {
            this.showWebPage(((YoutubeTranslation) presult).getUrl());
        } else if (presult instanceof TranslationFailure) {
            this.showPlayerState(((TranslationFailure) presult).getError());
        }

    }

    /**
     * Same steps as showWebTranslation, but the player slot gets a YoutubePlayer for the url.
     */
    private final void showWebPage(String url) {
        ScreenActivity a = this.getCurrentActivity();
        EmbedPlayerView holder = EmbedPlayerView.FACTORY.createHolder(a, this.frame);
        holder.setMinimizeAction(new TranslationComponent.MinimizeHandler(this));
        this.translationPage = holder;
        View index = this.pagerComponent.createView(a, holder.getPagerWrapper());
        this.pagerComponent.initView(index);
        holder.getPagerWrapper().addView(index);
        YoutubePlayer player = new YoutubePlayer(new WebView(a), url, null, null);

        holder.getPlayerWrapper().addView(player.getView());
        ViewGroup container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.removeAllViews();
        container = this.frame;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frame");
        }

        container.addView(holder.getRoot());
        this.applyPlayerHeight(holder);
    }

    /**
     * The group argument is not used; the frame always fills its parent in both directions and
     * starts with the stage's placeholder root as its only child.
     */
    @Override
    public View createView(Context ctx, ViewGroup group) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        LayoutHolder holder = this.stage.getPlayer(ctx);
        FrameLayout layout = new FrameLayout(ctx);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.frame = layout;

        layout.addView(holder.getRoot());

        return layout;
    }

    /**
     * Minimizes the new player only when the broadcast carries the "disablePlayerHeight" flag and
     * otherwise does nothing; each show path calls it last, after the view is attached.
     */
    private final void applyPlayerHeight(Minimizable player) {
        if (this.translation.hasFlag("disablePlayerHeight")) {
            player.onMinimized();
        }
    }

    public final PlayerScreenView getPlayer() {
        return this.player;
    }

    /**
     * While fullscreen is enabled, a busy query toggles fullscreen and returns the toggle's answer
     * in place of the base result.
     */
    @Override
    public boolean isBusy() {
        PlayerScreenView player = this.player;
        if (player != null && player.isFullscreenEnabled()) {
            return player.onFullscreenTogglePressed();
        }

        return super.isBusy();
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");

        super.onConfigurationChanged(newConfig);

        PlayerScreenView player = this.player;

        if (player != null) {
            player.handleConfigurationChange(newConfig);
        }
    }

    /**
     * Only the pager's state is saved; the player's state is not written here.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        pagerComponent.onSaveState(bundle);
    }

    /**
     * The player is cleared after the base teardown, and only if a player screen was ever shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        PlayerScreenView player = this.player;
        if (player != null) {
            player.clearPlayer();
        }
    }

    /**
     * Asks the player to pause if it is not visible, after the base resume has run.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (player != null) {
            player.pauseIfNotVisible();
        }
    }

    /**
     * Each of the two player kinds that has been set gets the new multi-window state and
     * configuration.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");

        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        PlayerScreenView player = this.player;
        if (player != null) {
            player.onFullscreenConfigChanged(isInMultiWindowMode, newConfig);
        }

        EmbedPlayerView page = this.translationPage;
        if (page != null) {
            page.updateLayout(isInMultiWindowMode, newConfig);
        }

    }

    /**
     * The navigator is bound again before the player resumes.
     */
    @Override
    public void onStart() {
        super.onStart();

        PlayerScreenView player = this.player;

        if (player != null) {
            player.bindNavigator();
            // Plays again what onStop paused.
            player.onResume();
        }
    }

    /**
     * savedInstanceState must be non-null, or checkNotNullParameter throws before the base
     * onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");

        super.onCreate(savedInstanceState);

        BaseView player = this.player;
        if (player != null) {
            player.onSaveState(savedInstanceState);
        }
    }

    /**
     * Pauses the player after the base stop has run.
     */
    @Override
    public void onStop() {
        super.onStop();

        BaseView player = this.player;
        if (player != null) {
            player.onPause();
        }
    }

    /**
     * Pauses the player as in onStop, without clearing it.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        BaseView player = this.player;
        if (player != null) {
            player.onPause();
        }
    }

    /**
     * Results are delivered on the main thread because every handler replaces views; the
     * subscription is registered with the base screen, and the top bar is hidden when the
     * presenter has one.
     */
    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        super.onViewCreated(v);

        Disposable disposable =
                this.stage.createSource()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new PrepareConsumer(
                                        new PreparedHandler(this)),
                                new PrepareConsumer(new PrepareErrorHandler(this)));

        // Throws if subscribe returned null.
        Intrinsics.checkNotNullExpressionValue(disposable, "prepareStage.prepare()\n \u2026epared, ::onPrepareError)");

        this.addDisposable(disposable);

        TopBarComponent topBar = this.findPresenter().getTopBar();
        if (topBar != null) {
            topBar.setBarVisible(false);
        }
    }

    /**
     * Zero-argument function bound to a TranslationComponent that calls its openMiniPlayer; set as
     * the minimize action of both web holders.
     */
    private static final class MinimizeHandler extends FunctionReferenceImpl implements Function0 {
        MinimizeHandler(TranslationComponent c) {
            super(0, c, TranslationComponent.class, "onMinimizeClick", "onMinimizeClick()V", 0);
        }

        @Override
        public Object invoke() {
            this.onMinimizeClick();
            return Unit.INSTANCE;
        }

        public final void onMinimizeClick() {
            ((TranslationComponent) this.receiver).openMiniPlayer();
        }
    }

    /**
     * Bound function that hands each prepare error to the receiver's showPrepareError.
     */
    private static final class PrepareErrorHandler extends FunctionReferenceImpl implements Function1 {
        PrepareErrorHandler(TranslationComponent c) {
            super(1, c, TranslationComponent.class, "onPrepareError", "onPrepareError(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object error) {
            this.onPrepareError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onPrepareError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            ((TranslationComponent) this.receiver).showPrepareError(error);
        }
    }

    /**
     * Bound function that casts each prepared value to TranslationResult and hands it to
     * handlePrepareResult.
     */
    private static final class PreparedHandler extends FunctionReferenceImpl implements Function1 {
        PreparedHandler(TranslationComponent c) {
            super(1, c, TranslationComponent.class, "onPrepared", "onPrepared(Lbiz/i20/alridor/ng/engine/component/translations/screen/stage/prepare/result/TranslationPrepareResult;)V", 0);
        }

        @Override
        public Object invoke(Object result) {
            this.onPrepared((TranslationResult) result);
            return Unit.INSTANCE;
        }

        public final void onPrepared(TranslationResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            ((TranslationComponent) this.receiver).handlePrepareResult(result);
        }
    }
}
