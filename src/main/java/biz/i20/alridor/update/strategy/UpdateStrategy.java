/*
 * Runs the update check. checkForUpdate decides whether static images must be checked, downloads
 * and unzips them, and restarts the app if the image cache is nonempty; otherwise it requests the
 * project config. A changed config goes to applyInstance, which subclasses implement, using the
 * Companion's main-thread helpers to clear caches and restart or relaunch. Companion.create
 * chooses the soft or hard subclass. Each instance captures the API manager and image downloader
 * once and uses them to save ETags and image files.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.SaasInstance;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.update2.SoftUpdateManager;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.storage.TemporaryInstanceStorage;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class UpdateStrategy {
  /**
   * Captured at construction; ETags are saved through this field, while requestProjectInfo looks
   * up ZalveroApiManager's current instance again.
   */
  private final ZalveroApiManager apiManager = ZalveroApiManager.Companion.getCurrent();
  private final ImageDownloader imageDownloader = ImageDownloader.Companion.getInstance();

  protected final ZalveroApiManager getApiManager() {
    return apiManager;
  }

  protected final ImageDownloader getImageDownloader() {
    return imageDownloader;
  }

  /**
   * Static bridge that lets the anonymous callbacks in checkForUpdate reach the private
   * updateProjectInfo of the given strategy.
   */
  public static final io.reactivex.Completable checkProjectInfo(UpdateStrategy strategy) {
    return strategy.updateProjectInfo();
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Создание нужной стратегии
     */
    public final UpdateStrategy create() {
      // Soft strategy when the soft update manager reports an update as available, otherwise hard;
      // each call builds a new strategy object.
      return SoftUpdateManager.Companion.getCurrent().isUpdateAvailable()
          ? new SoftUpdateStrategy()
          : new HardUpdateStrategy();
    }

    public final io.reactivex.Completable restartAppForImages() {
      timber.log.Timber.tag("UpdateStrategy").d("Перезагружаем приложение из-за новых картинок");
      // The value 1 only carries the stream onto the main thread, where ClearCacheConsumer clears
      // the parser cache and restarts the app.
      return Single.just(1)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .doOnSuccess(ClearCacheConsumer.instance)
          .ignoreElement();
    }

    public final io.reactivex.Completable applyNewInstance(ConfigResponse newInstance) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newInstance, "newInstance");
      timber.log.Timber.tag("UpdateStrategy").d("Перезагружаем приложение");
      // The config is stored as temporary as soon as this method is called, not when the
      // Completable is subscribed; cache clearing and relaunch happen only on subscription, on the
      // main thread.
      TemporaryInstanceStorage.Companion.getCurrent().setTemporary(newInstance);
      return Single.just(newInstance)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .doOnSuccess(ApplyInstanceConsumer.instance)
          .ignoreElement();
    }
  }

  public final Single<Boolean> downloadImages() {
    // Maps each download response to whether the images count as updated.
    Single<Boolean> downloaded = imageDownloader.getDownloadObservable()
        .map(new Function<Response<ResponseBody>, Boolean>() {
          @Override
          public final Boolean apply(Response<ResponseBody> response) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            ResponseBody body = response.body();
            int status = response.code();
            // обновляем только при 200
            if (status == 200 && body != null) {
              // есть контент, проверим, обновился ли вообще
              int oldSize = imageDownloader.getFileCache().count();
              imageDownloader.unzipImages(body);
              int newSize = imageDownloader.getFileCache().count();

              // Saved after unzipping for every 200 response with a body, whatever the file counts
              // are.
              apiManager.saveEtag(response);

              // True whenever the cache holds files before or after unzipping: counts 0 and 0 give
              // false, 0 and 12 give true, and 12 and 12 also give true.
              if (oldSize != 0 || newSize != 0) {
                timber.log.Timber.tag("UpdateStrategy").d("Cтатик картинки обновились");
                return true; // обновились
              } else {
                timber.log.Timber.tag("UpdateStrategy").d("Cтатик картинки не обновились");
                return false; // НЕ обновились
              }
            } else {
              timber.log.Timber.tag("UpdateStrategy").d("Cтатик картинки не обновились");
              return false; // НЕ обновились
            }
          }
        });
    return downloaded;
  }

  public final Single<Response<ConfigResponse>> requestProjectInfo() {
    // Uses the current API manager on each call rather than the field captured at construction.
    return ZalveroApiManager.Companion.getCurrent().loadProjectInfo();
  }

  /**
   * Нужно ли проверять обновление картинок
   */
  private final Single<Boolean> needToUpdateByImages() {
    Single<Boolean> result;

    // With the profile gate on, images are checked only when a SaasInstance exists and has server
    // info; with it off, they are always checked. Each path wraps an already-known value in a
    // Single.
    if (FeatureGate.INSTANCE.isProfileReady()) {
      // СААС: картинки проверяем, только если инстанс уже выбран
      SaasInstance saasInstance = SaasInstance.companion.getOrNull();
      if ((saasInstance != null ? saasInstance.getServerInfo() : null) != null) {
          timber.log.Timber.tag("UpdateStrategy").d("Это СААС, выбран инстанс, нужно проверить на обновление картинок");
          result = Single.just(true); // можно сразу в проверку на картинки
      } else {
          timber.log.Timber.tag("UpdateStrategy").d("Это СААС, но инстанс еще не выбран, проверка на картинки не нужна");
          result = Single.just(false); // проверка на картинки не нужна
      };
    } else {
      timber.log.Timber.tag("UpdateStrategy").d("Это не СААС, нужно проверить на обновление картинок");
      result = Single.just(true); // всегда проверяем на картинки
    }

    return result;
  }

  public abstract io.reactivex.Completable applyInstance(ConfigResponse newInstance);

  /**
   * Обновляем project/info, после чего
   * - обновляем инстанс приложения (какой метод использовать, решают дочерние классы)
   */
  private final io.reactivex.Completable updateProjectInfo() {
    timber.log.Timber.tag("UpdateStrategy").d("Проверяем project/info");
    io.reactivex.Completable completable = requestProjectInfo()
        .flatMapCompletable(new Function<Response<ConfigResponse>, CompletableSource>() {
          @Override
          public final CompletableSource apply(Response<ConfigResponse> response) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            // A null body is treated as an unchanged config: the stream completes and no ETag is
            // saved.
            ConfigResponse config = response.body();
            if (config == null) {
              // инстанс не поменялся
              timber.log.Timber.tag("UpdateStrategy").d("Инстанс не обновился");
              return io.reactivex.Completable.complete();
            } else {
              // инстанс поменялся
              timber.log.Timber.tag("UpdateStrategy").d("Инстанс обновился");
              // The ETag is saved before the config is applied, so it is recorded even if
              // applyInstance later fails.
              apiManager.saveEtag(response);
              return applyInstance(config);
            }
          }
        });
    return completable;
  }

  /**
   * Проверяет на обновление инстанса
   */
  public final io.reactivex.Completable checkForUpdate() {
    // Leads to at most one of two outcomes, an image restart or the project config check; the
    // config is not requested when the images count as updated.
    io.reactivex.Completable completable = needToUpdateByImages() // проверка на обновление картинок
        .flatMapCompletable(new Function<Boolean, CompletableSource>() {
          @Override
          public final CompletableSource apply(Boolean needToUpdateByImages) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(needToUpdateByImages, "needToUpdateByImages");
            if (needToUpdateByImages) {
              // нужно проверить картинки
              return downloadImages() // загрузка папки с картинками
                  .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Boolean imagesUpdated) {
                      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imagesUpdated, "imagesUpdated");
                      if (imagesUpdated) {
                        // перезапуск приложения из-за картинок
                        return Companion.restartAppForImages();
                      } else {
                        // картинки не обновились, можно проверить на обновления
                        return checkProjectInfo(UpdateStrategy.this);
                      }
                    }
                  });
            } else {
              // картинки проверять не нужно, можно сразу проверку на обновление
              return checkProjectInfo(UpdateStrategy.this);
            }
          }
        });
    return completable;
  }
}
