/*
 * Shows an act's video player screen and passes its events to an ActPlayerPresenter built in the
 * constructor. createView inflates the binding and the controls and embeds the optional pager,
 * then initView wires the buttons, shows any preparation error and starts the presenter's
 * subscriptions; initView reads binding and controls, so createView must run first. The presenter
 * calls back through the public methods to load the video and push duration, position, fire bar
 * data, quality and counters. Most of these check binding, controls, player and the comment, fire
 * bar and scene hosts for null, because each may be set late or not at all. Subscriptions live in
 * a DisposableTracker, which clearPlayer empties along with the player and fire button.
 */
package biz.i20.fire_android.act.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.kit.behavior.Minimizable;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import biz.i20.fire_android.base.BaseView;
import biz.i20.fire_android.binding.ActScreenBinding;
import biz.i20.fire_android.comment.CommentPanel;
import biz.i20.fire_android.comment.ui.LabelBarHolder;
import biz.i20.fire_android.fullscreen.FullscreenVideoPlayer;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.model.VideoInfo;
import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.i20.fire_android.player.controls.PlayerControls;
import biz.i20.fire_android.player.gap.PlayerGapError;
import biz.i20.fire_android.player.gap.PlayerGapPresenter;
import biz.i20.fire_android.time.TimeFormatter;
import biz.i20.fire_android.video.listener.PlayerListener;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;
import biz.i20.fire_android.widget.firegram.model.FiregramScene;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;
import biz.talretix.fire_android.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import timber.log.Timber;

/**
 * The act player screen (layout view_act): the player with its controls on top, the fire bar with
 * scenes and labels in fullscreen, an optional pager below. ActPlayerPresenter drives it; the
 * player itself is created once the act's video is known (loadVideo).
 */
public final class PlayerScreenView extends BaseView implements Trackable, Minimizable {
    private final ActivityPart act;
    private final BaseView pager;
    private final PlayerGapError gapError;
    /**
     * Every Trackable method at the end delegates here, and clearPlayer disposes all of it through
     * disposeAll.
     */
    private final DisposableTracker tracker = new DisposableTracker();
    private final ActPlayerPresenter presenter;

    /**
     * These observables are what the layout binds to, read through the getters below; setting them
     * updates the bound views.
     */
    private final ObservableFloat progressObservable = new ObservableFloat();
    private final StringObservable qualityObservable = new StringObservable();
    private final ObservableBoolean vimeo = new ObservableBoolean();
    private final ObservableBoolean fullscreenFlag = new biz.i20.fire_android.observable.BooleanObservable();
    private final ObservableInt firesCount = new ObservableInt();
    private final ObservableInt authorsCount = new ObservableInt();

    private ActScreenBinding binding;
    private PlayerControls controls;
    /**
     * Null until loadVideo and again after releasePlayer, so every playback method checks it
     * first.
     */
    private FullscreenVideoPlayer player;
    private PlayerGapPresenter gapPresenter;
    private FireButton fireButton;
    /**
     * A BehaviorSubject keeps the last published info, so a subscriber arriving after
     * publishFiregramInfo still receives it at once.
     */
    private final BehaviorSubject<FiregramInfo> firegramInfo = BehaviorSubject.create();
    private CommentPanel commentsView;
    private LabelBarHolder commentsHost;
    private FireBar relatedHost;
    private SceneBar sceneSlider;
    /**
     * Null until onDurationChanged; until then setPassed leaves the controls and the current time
     * text untouched.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Set by onMinimized so that initView, if it runs afterwards, also gives the header a content
     * height.
     */
    private boolean heightDisabled;

    /**
     * act is null when the broadcast could not be prepared; gapError then tells why. pager, the
     * broadcast's tabs, is null on the act screen.
     */
    public PlayerScreenView(Activity activity, ActivityPart act, BaseView pager, PlayerGapError gapError,
                            PlayerListener listener) {
        super(activity, null);
        this.act = act;
        this.pager = pager;
        this.gapError = gapError;
        // The presenter exists before any view is created, so getPresenter is valid for the layout
        // from the first bind.
        this.presenter = new ActPlayerPresenter(act, listener, this);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated without attaching to parent; the root is returned and the caller places it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_act, parent, false);
        binding.setItem(this);
        binding.header.setViewModel(this);
        binding.emptyState.setViewModel(this);
        // controls wraps the emptyState controls binding, while the header's controlsBinding is
        // wired directly in initView and the duration and time setters.
        controls = PlayerControls.factory.create(binding.emptyState.controlsBinding);
        // The pager gets its own create and init steps right here, inside overrideContainer,
        // before this view's initView runs.
        if (pager != null) {
            View pagerView = pager.createView(context, binding.overrideContainer);
            binding.overrideContainer.addView(pagerView);
            pager.initView(pagerView);
        }
        return binding.getRoot();
    }

    @Override
    public void initView(View view) {
        binding.header.controlsBinding.share.setOnClickListener(v -> presenter.openShareUrl());
        // Minimize is picture-in-picture, offered only where the device supports it (as on the
        // broadcast screen); the fullscreen button is bound by the controls binding.
        binding.header.controlsBinding.minimize.setVisibility(
                app.util.AppUtils.instance.supportsPictureInPicture(requireActivity()) ? View.VISIBLE : View.GONE);
        binding.header.controlsBinding.minimize.setOnClickListener(v ->
                new biz.i20.fire_android.playback.pip.PictureInPictureController(requireActivity()).enterPictureInPicture());
        // Labels from the bar are cast to FiregramLabel before reaching the presenter.
        controls.setOnLabelClickListener(new LabelBarClickAdapter(label -> {
            presenter.onLabelSelected((FiregramLabel) label);
            return Unit.INSTANCE;
        }));
        // A tap on the fire button sets a label at the current position.
        fireButton = new FireButton(controls.getFireBtn(), 200L, () -> {
            presenter.onResume();
            return Unit.INSTANCE;
        });
        // Repeats what onMinimized does for a view minimised before it was initialised.
        ViewGroup.LayoutParams headerParams = binding.header.getRoot().getLayoutParams();
        if (heightDisabled && headerParams != null) {
            headerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // This gap presenter is local and has no player; it is not stored in gapPresenter, so
        // applyFullscreen moves only the gap view that loadVideo creates.
        if (gapError != null) {
            PlayerGapPresenter gap = new PlayerGapPresenter(null);
            gap.getOrCreateView(requireActivity(), binding.header.gapWrapper, binding.emptyState.fullscreenGapWrapper)
                    .showError(gapError);
        }
        // Runs last, once binding, controls and fireButton are all set.
        presenter.startSubscriptions();
    }

    // Host calls

    @Override
    public void onResume() {
        // Before loadVideo there is no player, so resuming and pausing the host does nothing.
        if (player != null) player.resume();
    }

    @Override
    public void onPause() {
        if (player != null) player.suspend();
    }

    /**
     * Both methods return the same flag that applyFullscreen sets.
     */
    public boolean isFullscreenEnabled() {
        return fullscreenFlag.get();
    }

    public boolean isFullscreen() {
        return fullscreenFlag.get();
    }

    /** Back in fullscreen leaves it; the press is consumed. */
    public boolean onFullscreenTogglePressed() {
        // Always requests portrait, which ends fullscreen; it returns true whatever the current
        // state.
        setOrientationLocked(false);
        return true;
    }

    public void handleConfigurationChange(Configuration config) {
        // Only landscape counts as fullscreen; portrait, square and undefined orientations all
        // leave it.
        applyFullscreen(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /** In a multi-window split the player stays in its small frame. */
    public void onFullscreenConfigChanged(boolean isInMultiWindowMode, Configuration config) {
        if (isInMultiWindowMode) {
            applyFullscreen(false);
        } else {
            handleConfigurationChange(config);
        }
    }

    public void pauseIfNotVisible() {
        // Pauses when there is no binding or its root is not shown, which isShown reports when the
        // view or any ancestor is hidden or detached.
        if (player != null && (binding == null || !binding.getRoot().isShown())) {
            player.pause();
        }
    }

    public void clearPlayer() {
        // Releases the player first, then stops the fire button, then disposes every tracked
        // subscription, including the playerState one and any pending re-enable timer.
        releasePlayer();
        if (fireButton != null) fireButton.destroy();
        tracker.disposeAll();
    }

    /** The player keeps its content height instead of the layout's fixed one. */
    @Override
    public void onMinimized() {
        // The flag is set even without a binding, so a later initView still applies the content
        // height.
        heightDisabled = true;
        if (binding != null) {
            ViewGroup.LayoutParams params = binding.header.getRoot().getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Setting the params again requests a new layout; changing height alone would not.
                binding.header.getRoot().setLayoutParams(params);
            }
        }
    }

    // Binding values

    public ActPlayerPresenter getPresenter() {
        return presenter;
    }

    public ObservableFloat getProgressObservable() {
        return progressObservable;
    }

    public StringObservable getQualityObservable() {
        return qualityObservable;
    }

    public ObservableBoolean isVimeo() {
        return vimeo;
    }

    public ObservableBoolean getFullscreenFlag() {
        return fullscreenFlag;
    }

    public ObservableInt getFiresCount() {
        return firesCount;
    }

    public ObservableInt getAuthorsCount() {
        return authorsCount;
    }

    public int getActId() {
        // 0 stands for no act when the broadcast could not be prepared.
        return act != null ? act.getActivityId() : 0;
    }

    /** The act's fire bar reply, replayed to late subscribers (the comment list). */
    public Observable<FiregramInfo> observeFiregramInfo() {
        // hide() gives callers only the observable side, so they cannot publish into the subject.
        return firegramInfo.hide();
    }

    // A comment section (comment.ui.CommentSectionController) under the player

    public LabelContainer.LabelClickListener getLabelClickListener() {
        // The relative position of the tap is ignored; only the label is passed on.
        return (label, relativePosition) -> presenter.onLabelSelected(label);
    }

    /** A tap on a cluster of labels goes to its first label. */
    public LabelContainer.ClusterClickListener getLabelMoveListener() {
        return cluster -> {
            // An empty cluster is ignored rather than indexed.
            if (!cluster.getItems().isEmpty()) presenter.onLabelSelected(cluster.getItems().get(0));
        };
    }

    /**
     * The comment input: stamped with the position, a sent comment becomes a label once the act is
     * applied (its video loaded; the presenter's counters need the act info). The comment itself is
     * posted by the section's CommentsPresenter either way.
     */
    public void setCommentsView(CommentPanel commentPanel) {
        commentsView = commentPanel;
        commentPanel.addSubmitListener(comment -> {
            // Labels are added only while a player exists; without one the comment is still sent
            // but marks no position.
            if (player != null) presenter.addCommentLabel(comment);
            return Unit.INSTANCE;
        });
    }

    /** The scene slider: released, it seeks there. */
    public void handleEvent(SceneBar slider) {
        sceneSlider = slider;
        slider.setOnTouchUpListener(new RunnableAdapter(() -> {
            // The fraction is progress over max in float, so progress 30 of max 120 seeks to 0.25;
            // a max of 0 gives Infinity or NaN rather than an exception.
            presenter.onSeekFinished((float) slider.getProgress() / slider.getMax());
            return Unit.INSTANCE;
        }));
    }

    public void setCommentsHost(LabelBarHolder labelBar) {
        commentsHost = labelBar;
    }

    public void setRelatedHost(FireBar fireBar) {
        relatedHost = fireBar;
    }

    // Presenter calls

    public void loadVideo(FullActInfo actInfo, TimelineEntry entry, VideoInfo video) {
        // Releases any earlier player so a second load does not leave the old one playing.
        releasePlayer();
        Activity activity = requireActivity();
        // The four callbacks forward a seek in millis, log an error, pass player data and pass the
        // quality list to the presenter.
        player = FullscreenVideoPlayer.companion.create(activity, video, entry,
                millis -> {
                    presenter.seekToMillis(millis);
                    return Unit.INSTANCE;
                },
                error -> {
                    Timber.w("Player error %d", error);
                    return Unit.INSTANCE;
                },
                data -> {
                    presenter.applyPlayerData(data);
                    return Unit.INSTANCE;
                },
                qualities -> {
                    presenter.setQualities(qualities);
                    return Unit.INSTANCE;
                });
        // Without a binding the player has no view and gapPresenter stays null, so applyFullscreen
        // skips the gap view.
        if (binding != null) {
            player.createView(activity, binding.header.videoViewWrapper, binding.emptyState.videoViewWrapper, () -> {
                presenter.showTemporaryOverlay();
                return Unit.INSTANCE;
            });
            gapPresenter = new PlayerGapPresenter(player.getPlayer());
            gapPresenter.getOrCreateView(activity, binding.header.gapWrapper, binding.emptyState.fullscreenGapWrapper);
        }
        // Uses one tag for every load, so each new player's state stream goes under the same key.
        replaceTagged("playerState", player.getStateObservable()
                .subscribe(presenter::onPlayerStateChanged, Timber::e));
    }

    public void onVideoTypeChanged(VideoInfo.VideoProvider provider) {
        // Only the Vimeo provider sets the flag; any other provider, or null, clears it.
        vimeo.set(provider == VideoInfo.VideoProvider.VIDEO_VIMEO);
    }

    public void onDurationChanged(long durationMillis) {
        // The pattern depends on the duration, and GMT makes the formatter show elapsed time
        // rather than local clock time; with an mm:ss pattern, 90000 ms reads 01:30.
        timeFormat = new SimpleDateFormat(TimeFormatter.patternForDuration(durationMillis), Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (controls != null) controls.setDuration(durationMillis);
        if (commentsHost != null) commentsHost.setDuration(durationMillis);
        if (relatedHost != null) relatedHost.setDuration(durationMillis);
        if (sceneSlider != null) sceneSlider.setDuration(durationMillis);
        // DateFormat.format accepts a Number and reads it as epoch millis, which here is the
        // duration itself.
        if (binding != null) binding.header.controlsBinding.duration.setText(timeFormat.format(durationMillis));
    }

    /**
     * The same data goes to each host that has been set; hosts not yet set simply miss it.
     */
    public void showFiregram(List<Float> fireBar, List<FiregramScene> scenes, List<FiregramLabel> labels) {
        if (controls != null) controls.setData(fireBar, scenes, labels);
        if (commentsHost != null) commentsHost.setLabels(labels);
        if (relatedHost != null) relatedHost.setColumnValues(fireBar);
        if (sceneSlider != null) sceneSlider.setScenes(scenes);
    }

    public void onLabelAdded(FiregramLabel label) {
        if (controls != null) controls.addLabel(label);
        if (commentsHost != null) commentsHost.addLabel(label);
    }

    public void publishFiregramInfo(FiregramInfo info) {
        // The value is stored for replay as well as delivered to current subscribers.
        firegramInfo.onNext(info);
    }

    public void onCommentsScrolled(int fires, int authors) {
        firesCount.set(fires);
        authorsCount.set(authors);
    }

    public void setPassed(long passedMillis) {
        // The controls wait for the time format, but the comment, fire bar and scene hosts get
        // every position.
        if (controls != null && timeFormat != null) controls.setPassed(passedMillis);
        if (commentsView != null) commentsView.setCommentTime(passedMillis);
        if (commentsHost != null) commentsHost.setPassed(passedMillis);
        if (relatedHost != null) relatedHost.setPassed(passedMillis);
        if (sceneSlider != null) sceneSlider.setPassed(passedMillis);
        if (binding != null && timeFormat != null) {
            binding.header.controlsBinding.currentTime.setText(timeFormat.format(passedMillis));
        }
    }

    public void setSeekProgress(float fraction) {
        progressObservable.set(fraction);
    }

    /** Seek bars follow the user once the duration is known: a released thumb seeks there. */
    public void bindSeekBars() {
        // Without a binding nothing is wired; controls is then assumed to exist, since createView
        // makes both.
        if (binding == null) return;
        // Only the release of the thumb matters; it confirms the seek, while the scene bar below
        // finishes one through onSeekFinished.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.onSeekConfirmed((float) seekBar.getProgress() / seekBar.getMax());
            }
        });
        controls.getSceneBar().setOnTouchUpListener(new RunnableAdapter(() -> {
            presenter.onSeekFinished((float) controls.getSceneBar().getProgress() / controls.getSceneBar().getMax());
            return Unit.INSTANCE;
        }));
    }

    public void setPlayerEnabled(boolean enabled) {
        if (controls != null) controls.setFireEnabled(enabled);
        // Turns off both the fire button and the main seek bar.
        if (binding != null) binding.seekBar.setEnabled(enabled);
    }

    public void seekPlayer(long positionMillis, boolean normal) {
        // The normal flag is passed to the player unchanged.
        if (player != null) player.seekTo(positionMillis, normal);
    }

    public void startPlayback() {
        if (player != null) player.play();
    }

    /** Playing again after a pause the presenter was told of. */
    public void onPlayerEnded() {
        if (player != null) player.play();
    }

    public void stopPlayback() {
        if (player != null) player.pause();
    }

    public void stopPlayer() {
        if (player != null) player.pause();
    }

    /**
     * true starts playback and false pauses it.
     */
    public void setPlayerMuted(boolean playing) {
        if (playing) startPlayback();
        else stopPlayback();
    }

    /** The controls overlay: shown, then hidden a while after playback starts. */
    public void onFullscreenChanged(boolean visible) {
        // INVISIBLE keeps the container's space in the layout, unlike GONE, so the header does not
        // jump when the overlay hides.
        if (controls != null) controls.setFullscreenVisible(visible, false);
        if (binding != null) {
            binding.header.controlsBinding.container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Locked is fullscreen: the screen turns to landscape; unlocked goes back to portrait. */
    public void setOrientationLocked(boolean locked) {
        // This only requests the orientation; fullscreen itself follows when the resulting
        // configuration reaches handleConfigurationChange.
        requireActivity().setRequestedOrientation(locked
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void showLoadError() {
        showToastResource(R.string.act_cannot_be_loaded);
    }

    public void updateShareButton() {
        if (binding != null) binding.header.controlsBinding.share.setVisibility(View.VISIBLE);
    }

    /** After a fire the controls show for a moment. */
    public void shareVideo() {
        // Only the temporary overlay is shown here; nothing is shared.
        presenter.showTemporaryOverlay();
    }

    /** A label was just set: the fire button rests for a second. */
    public void subscribeToViewDisable() {
        if (controls == null) return;
        controls.setFireEnabled(false);
        // The timer fires once after one second on the main thread to re-enable the button; it is
        // tracked, so clearPlayer cancels a pending one.
        addDisposable(Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> controls.setFireEnabled(true), Timber::e));
    }

    public void openQualityDialog(String selectedQuality) {
        if (player != null) {
            // The chosen index, not the quality name, goes back to the presenter.
            player.showQualityMenu(requireActivity(), selectedQuality, index -> {
                presenter.selectQuality(index);
                return Unit.INSTANCE;
            });
        }
    }

    public void setQualityLabel(String quality) {
        // Both the bound label and the controls show the same quality string.
        qualityObservable.set(quality);
        if (controls != null) controls.setQuality(quality);
    }

    public void setCurrentQuality(String quality) {
        setQualityLabel(quality);
    }

    private void applyFullscreen(boolean fullscreen) {
        // The flag changes first, so bound views switch even when no player exists yet.
        fullscreenFlag.set(fullscreen);
        if (player != null) player.setFullscreen(fullscreen);
        if (controls != null) controls.setFullscreenVisible(fullscreen, true);
        // Moves the gap view between the header and fullscreen wrappers to follow the mode.
        if (gapPresenter != null && gapPresenter.getGapView() != null) {
            gapPresenter.getGapView().attachToContainer(fullscreen);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Paused before release, then cleared so later calls see no player.
            player.pause();
            player.release();
            player = null;
        }
    }

    // Trackable: the presenter's subscriptions live as long as this view.

    @Override
    public Disposable addDisposable(Disposable disposable) {
        // Presenter subscriptions added here are disposed with the view through clearPlayer.
        return tracker.addDisposable(disposable);
    }

    @Override
    public Disposable connect(Disposable disposable) {
        return tracker.connect(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        tracker.disposeTag(subscriptionTag);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return tracker.getDisposables();
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return tracker.getSubscriptions();
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        return tracker.replaceTagged(subscriptionTag, disposable);
    }
}
