package biz.i20.alridor.update.strategy;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.saas.SaasInstance;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.update2.SoftUpdateManager;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.storage.TemporaryInstanceStorage;

import g.d.f_2;
import g.d.h0.g_2;
import g.d.y;

import kotlin.h0.d.h_2;

import l.j0;

import o.t;

/**
 * Picks images first, then project/info; subclasses decide only how a changed config is applied.
 */
public abstract class UpdateStrategy {
  private final ZalveroApiManager apiManager = ZalveroApiManager.Companion.getInstance();
  private final ImageDownloader imageDownloader = ImageDownloader.Companion.getInstance();

  protected final ZalveroApiManager getApiManager() {
    return apiManager;
  }

  protected final ImageDownloader getImageDownloader() {
    return imageDownloader;
  }

  /**
   * Static bridge so the anonymous callbacks in checkForUpdate can reach the private
   * updateProjectInfo.
   */
  public static final g.d.b checkProjectInfo(UpdateStrategy strategy) {
    return strategy.updateProjectInfo();
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {}

    public Companion(h_2 marker) {
      this();
    }

    /**
     * Создание нужной стратегии
     */
    public final UpdateStrategy create() {
      // Soft strategy only when a soft update is available; otherwise every config change goes
      // through a full reset.
      return SoftUpdateManager.Companion.getInstance().isUpdateAvailable()
          ? new SoftUpdateStrategy()
          : new HardUpdateStrategy();
    }

    public final g.d.b restartAppForImages() {
      q.a.a.i("UpdateStrategy").a("Перезагружаем приложение из-за новых картинок");
      // The value 1 is a placeholder; the consumer ignores it, and scheduling on the main thread
      // keeps the restart off background threads.
      return y.u(1)
          .z(g.d.e0.c.a.a())
          .j(ClearCacheConsumer.instance)
          .t();
    }

    public final g.d.b applyNewInstance(ConfigResponse newInstance) {
      kotlin.h0.d.l_2.g(newInstance, "newInstance");
      q.a.a.i("UpdateStrategy").a("Перезагружаем приложение");
      // Saved before the reset is scheduled, so the new config is stored even if the restart never
      // runs.
      TemporaryInstanceStorage.Companion.getCurrent().save(newInstance);
      return y.u(newInstance)
          .z(g.d.e0.c.a.a())
          .j(ApplyInstanceConsumer.instance)
          .t();
    }
  }

  /**
   * Emits true only on a 200 response with a body where the cache size is nonzero before or after
   * unzipping; any other status or a null body gives false.
   */
  public final y<Boolean> downloadImages() {
    y<Boolean> downloaded = imageDownloader.getDownloadObservable()
        .v(new g_2<t<j0>, Boolean>() {
          @Override
          public final Boolean f(t<j0> response) {
            kotlin.h0.d.l_2.g(response, "response");
            j0 body = response.a();
            int status = response.b();
            // обновляем только при 200
            if (status == 200 && body != null) {
              // есть контент, проверим, обновился ли вообще
              int oldSize = imageDownloader.getFileCache().getSize();
              // Sizes are read around the unzip, but the result only checks that one of them is
              // nonzero, not that they differ: 0 then 5 gives true, 5 then 5 also gives true, 0
              // then 0 gives false.
              imageDownloader.unzipImages(body);
              int newSize = imageDownloader.getFileCache().getSize();

              // The ETag is cached for every 200 with a body, whether or not images changed.
              apiManager.cacheResponseEtag(response);

              if (oldSize != 0 || newSize != 0) {
                q.a.a.i("UpdateStrategy").a("Cтатик картинки обновились");
                return true; // обновились
              } else {
                q.a.a.i("UpdateStrategy").a("Cтатик картинки не обновились");
                return false; // НЕ обновились
              }
            } else {
              q.a.a.i("UpdateStrategy").a("Cтатик картинки не обновились");
              return false; // НЕ обновились
            }
          }
        });
    return downloaded;
  }

  public final y<t<ConfigResponse>> requestProjectInfo() {
    return ZalveroApiManager.Companion.getInstance().loadProjectInfo();
  }

  /**
   * Нужно ли проверять обновление картинок
   */
  private final y<Boolean> needToUpdateByImages() {
    y<Boolean> result;

    // The profile gate marks the SaaS build; there images wait until an instance with server info
    // is chosen.
    if (FeatureGate.INSTANCE.isProfileReady()) {
      // СААС: картинки проверяем, только если инстанс уже выбран
      SaasInstance saasInstance = SaasInstance.Companion.getInstance();
      // A null instance and a null server info are treated the same: skip images.
      if ((saasInstance != null ? saasInstance.getServerInfo() : null) != null) {
          q.a.a.i("UpdateStrategy").a("Это СААС, выбран инстанс, нужно проверить на обновление картинок");
          result = y.u(true); // можно сразу в проверку на картинки
      } else {
          q.a.a.i("UpdateStrategy").a("Это СААС, но инстанс еще не выбран, проверка на картинки не нужна");
          result = y.u(false); // проверка на картинки не нужна
      };
    } else {
      q.a.a.i("UpdateStrategy").a("Это не СААС, нужно проверить на обновление картинок");
      result = y.u(true); // всегда проверяем на картинки
    }

    return result;
  }

  public abstract g.d.b applyInstance(ConfigResponse newInstance);

  /**
   * Обновляем project/info, после чего
   * - обновляем инстанс приложения (какой метод использовать, решают дочерние классы)
   */
  private final g.d.b updateProjectInfo() {
    q.a.a.i("UpdateStrategy").a("Проверяем project/info");
    // A null body means the config is unchanged, for example a not-modified reply, so nothing is
    // applied.
    g.d.b completable = requestProjectInfo()
        .o(new g_2<t<ConfigResponse>, f_2>() {
          @Override
          public final f_2 f(t<ConfigResponse> response) {
            kotlin.h0.d.l_2.g(response, "response");
            ConfigResponse config = response.a();
            if (config == null) {
              // инстанс не поменялся
              q.a.a.i("UpdateStrategy").a("Инстанс не обновился");
              return g.d.b.g();
            } else {
              // инстанс поменялся
              q.a.a.i("UpdateStrategy").a("Инстанс обновился");
              // The ETag is stored before applying, so the same config is not returned again on
              // the next check.
              apiManager.cacheResponseEtag(response);
              return applyInstance(config);
            }
          }
        });
    return completable;
  }

  /**
   * Проверяет на обновление инстанса
   */
  public final g.d.b checkForUpdate() {
    // Order matters: changed images restart the app and skip project/info, so a config change is
    // picked up only on a later check.
    g.d.b completable = needToUpdateByImages() // проверка на обновление картинок
        .o(new g_2<Boolean, f_2>() {
          @Override
          public final f_2 f(Boolean needToUpdateByImages) {
            kotlin.h0.d.l_2.g(needToUpdateByImages, "needToUpdateByImages");
            if (needToUpdateByImages) {
              // нужно проверить картинки
              return downloadImages() // загрузка папки с картинками
                  .o(new g_2<Boolean, f_2>() {
                    @Override
                    public final f_2 f(Boolean imagesUpdated) {
                      kotlin.h0.d.l_2.g(imagesUpdated, "imagesUpdated");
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
