/*
 * Loads an act as soon as it is constructed and refetches it every two seconds while the backend
 * reports it not ready. Once it is ready, it publishes the act, fetches its share link and
 * requests its scene. Act results go to a behavior subject, which replays the latest one to new
 * observers. Share links and auth flags go to publish subjects. loadVideoSamples is a separate
 * on-demand path: it resolves a Vimeo id for the current video, fetches its config and turns the
 * files into one playable item per quality. Long-lived subscriptions are handed to a
 * DisposableTracker, which the Trackable methods expose.
 */
package biz.i20.fire_android.broadcast.label2;

import biz.i20.fire_android.appsupport.AppConfig;
import biz.i20.fire_android.rx.Result;
import biz.i20.fire_android.base.network.ShareUrlResponse;
import biz.i20.fire_android.ui.VideoUrlUtils;
import biz.i20.fire_android.repository2.ContentRemoteApi;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.api.FireApi;
import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.VideoInfo;
import biz.i20.fire_android.model.VideoRef;
import biz.i20.fire_android.network.response.VimeoVideoConfigFilesResponse;
import biz.i20.fire_android.act.player.PlayerException;
import player.core.Quality;
import player.core.VideoItem;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import timber.log.Timber;

public final class VideoActPresenter implements VideoActContract, Trackable {

  private final int actId;
  private final ContentRemoteApi actService;
  private final FireApi fireApi;
  private final SessionInfo userManager;

  /**
   * A behavior subject, so a view that subscribes after the load has finished still receives the
   * latest success or failure.
   */
  private final BehaviorSubject<Result<FullActInfo>> actInfo;
  /**
   * Share URL results and auth flags reach only observers subscribed at the moment of emission;
   * nothing is replayed to later subscribers.
   */
  private final PublishSubject<Result<ShareUrlResponse>> onShareUrlObtained;
  private final PublishSubject<Boolean> isNeedAuth;

  private final DisposableTracker disposables = new DisposableTracker();

  public VideoActPresenter(int actId, ContentRemoteApi actService,
      FireApi fireApi,
      SessionInfo um) {
    this.actId = actId;
    this.actService = actService;
    this.fireApi = fireApi;
    this.userManager = um;

    actInfo = BehaviorSubject.create();
    onShareUrlObtained = PublishSubject.create();
    isNeedAuth = PublishSubject.create();

    // Loading starts here, before any view can subscribe, which is why actInfo must be a replaying
    // subject.
    loadFullActInfo(actId);
  }

  // Retries every two seconds until the act is ready to play.
  private Single<FullActInfo> getFullActOrRepeat(int actId) {
    return actService.fetchExpandedAct(actId)
        .map(PlayableActFilter.instance)
        .onErrorResumeNext(new RetryOnNotReady(this, actId));
  }

  public final void loadFullActInfo(int actId) {
    Single<FullActInfo> actInfoSingle = getFullActOrRepeat(actId);
    // Any error other than the not-ready case arrives here as a failure result, and the
    // subscription is registered with the tracker so it can be disposed.
    Disposable disposable = actInfoSingle.subscribe(
        this::onFullReadyActDataObtain,
        err -> actInfo.onNext(Result.companion.failure(err))
    );
    connect(disposable);
  }

  private static final class RetryOnNotReady
      implements Function<Throwable, SingleSource<? extends FullActInfo>> {

    final VideoActPresenter presenter;
    final int actId;

    RetryOnNotReady(VideoActPresenter presenter, int actId) {
      this.presenter = presenter;
      this.actId = actId;
    }

    @Override
    public SingleSource<? extends FullActInfo> apply(Throwable err) {
      // Example: the first fetch returns actIsReady false, so the filter throws and a 2 s timer
      // runs, after which DelayedRetry calls getFullActOrRepeat again. A network error instead
      // goes straight to the subscriber as a failure.
      return err instanceof PlayerException ?
          Single.timer(2, TimeUnit.SECONDS).flatMap(new DelayedRetry(this))
          : Single.error(err);
    }
  }

  private static final class DelayedRetry
      implements Function<Long, SingleSource<? extends FullActInfo>> {

    final RetryOnNotReady retryOnNotReady;

    DelayedRetry(RetryOnNotReady retryOnNotReady) {
      this.retryOnNotReady = retryOnNotReady;
    }

    @Override
    public SingleSource<? extends FullActInfo> apply(Long it) {
      // The timer's value is ignored; only the stored presenter and act id are needed to restart
      // the fetch.
      return retryOnNotReady.presenter.getFullActOrRepeat(retryOnNotReady.actId);
    }
  }

  // Fails with PlayerException while the act is not ready yet.
  private static final class PlayableActFilter implements Function<FullActInfo, FullActInfo> {

    public static final PlayableActFilter instance = new PlayableActFilter();

    @Override
    public FullActInfo apply(FullActInfo it) {
      // A null actIsReady counts as not ready, the same as false.
      FullActInfo v = Boolean.TRUE.equals(it.getActIsReady()) ? it : null;
      if (v == null) {
        throw new PlayerException();
      }
      return v;
    }
  }

  @Override
  public Observable<Result<FullActInfo>> observeActInfo() {
    // hide() stops callers from casting back to the subject and pushing values into it.
    return actInfo.hide();
  }

  @Override
  public Observable<Result<ShareUrlResponse>> observeShareUrl() {
    return onShareUrlObtained.hide();
  }

  @Override
  public Observable<Boolean> observeNeedAuth() {
    return isNeedAuth.hide();
  }

  private void onFullReadyActDataObtain(FullActInfo fullActInfo) {
    StreamItem act = fullActInfo.getAct();

    // Success is published before the share URL and scene requests start, so observers see the act
    // data even if those later requests fail.
    actInfo.onNext(Result.companion.success(fullActInfo));

    loadShareUrl(act.getAlias(), act.getBasePersonalHash());

    // The scene response is discarded; an error is only logged and never reaches observers.
    Disposable disposable = actService.fetchScene(actId)
        .subscribe(response -> { }, Timber::e);
    connect(disposable);
  }

  private void loadShareUrl(String alias, String hash) {
    Disposable disposable = actService.fetchKeyedResult(alias, hash)
        .subscribe(
            response -> onShareUrlObtained.onNext(Result.companion.success(response)),
            err -> onShareUrlObtained.onNext(Result.companion.failure(err))
        );
    connect(disposable);
  }

  @Override
  public void updateNeedAuth() {
    // When the flag provider returns false nothing is emitted, so observers keep whatever state
    // they had.
    if ((Boolean) AppConfig.instance.getFlagProviderB().invoke()) {
      isNeedAuth.onNext(!userManager.isLoggedIn());
    }
  }

  @Override
  public Single<List<VideoItem>> loadVideoSamples(FullActInfo actInfo) {
    // If the current video isn't Vimeo, the filter yields an empty Maybe and toSingle fails the
    // whole Single with NoSuchElementException.
    Single<String> vimeoIdProvider =
        Single.just(actInfo)
            .map(FullActInfo::getCurrentVideo)
            .filter(VimeoVideoPredicate.INSTANCE)
            .toSingle()
            .map(VideoInfo::getUrl)
            .flatMap(new Function<String, SingleSource<? extends String>>() {
              @Override
              public final SingleSource<? extends String> apply(String url) {
                Single<String> vimeoId;
                // Both branches produce the id as text; the oEmbed branch converts the numeric id,
                // so an id of 42 becomes "42".
                String directId = VideoUrlUtils.parseVimeoId(url);
                if (directId != null) {
                  vimeoId = Single.just(directId);
                } else {
                  // the id can't be read from the url, so ask the api for it
                  vimeoId = fireApi.fetchOembed(url)
                      .map(VideoRef::getVideoId)
                      .map(videoId -> String.valueOf(videoId.intValue()));
                }
                return vimeoId;
              }
            });
    // The resolved id drives the Vimeo config request, and its file list is reduced to one item
    // per quality.
    return vimeoIdProvider
        .flatMap(actService::fetchVimeoConfig)
        .map(this::extractSamplesFrom);
  }

  @Override
  public void disposeTag(String tag) {
    // Delegates to the tracker, which disposes the subscription stored under that tag.
    disposables.disposeTag(tag);
  }

  private static final class VimeoVideoPredicate implements Predicate<VideoInfo> {

    public static final VimeoVideoPredicate INSTANCE = new VimeoVideoPredicate();

    @Override
    public boolean test(VideoInfo video) {
      // Either a Vimeo-shaped URL or a declared Vimeo provider is enough for a video to pass.
      return VideoUrlUtils.isVimeoUrl(video.getUrl())
          || video.getProvider() == VideoInfo.VideoProvider.VIDEO_VIMEO;
    }
  }

  public final List<VideoItem> extractSamplesFrom(VimeoVideoConfigFilesResponse config) {
    // Sorting ascending by height happens before de-duplication, so the lowest-height source of
    // each quality is the one kept.
    Iterable<VimeoVideoConfigFilesResponse.VimeoSource> sortedSources =
        CollectionsKt.sortedWith(config.getVimeoSource(), new HeightComparator<>());
    List<VideoItem> items = new ArrayList<>();
    for (VimeoVideoConfigFilesResponse.VimeoSource source : sortedSources) {
      // A source whose label fromLabel doesn't recognise yields null and is dropped.
      Quality quality = Quality.Companion.fromLabel(source.getQuality());
      VideoItem item = quality != null ? new VideoItem(quality, source.getUrl()) : null;
      if (item != null) {
        items.add(item);
      }
    }
    // keeps only the first item of each quality
    Set<Object> seenQualities = new HashSet<>();
    List<VideoItem> distinctItems = new ArrayList<>();
    for (VideoItem item : items) {
      // Set.add returns false for a quality already seen. Example: sources at 1080 and 720 sharing
      // one quality, plus a 360 one of another quality, sort to 360, 720, 1080, and the 1080 entry
      // is skipped.
      if (seenQualities.add(item.getVideoQuality())) {
        distinctItems.add(item);
      }
    }
    return distinctItems;
  }

  private static final class HeightComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
      // Casts both arguments to VimeoSource, so this comparator works only on lists of those;
      // compareValues orders a null height before any value.
      return ComparisonsKt.compareValues(((VimeoVideoConfigFilesResponse.VimeoSource) t).getHeight(),
          ((VimeoVideoConfigFilesResponse.VimeoSource) t2).getHeight());
    }
  }

  @Override
  public CompositeDisposable getDisposables() {
    return disposables.getDisposables();
  }

  @Override
  public Map<String, Disposable> getSubscriptions() {
    return disposables.getSubscriptions();
  }

  @Override
  public Disposable connect(Disposable disposable) {
    // Returns the same disposable so callers can chain it; the tracker takes over its disposal.
    disposables.connect(disposable);
    return disposable;
  }

  @Override
  public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
    disposables.replaceTagged(subscriptionTag, disposable);
    return disposable;
  }

  @Override
  public Disposable addDisposable(Disposable disposable) {
    disposables.addDisposable(disposable);
    return disposable;
  }
}
