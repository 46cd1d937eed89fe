/*
 * Top-level SaaS startup that picks one of three paths, then remembers the time zone and resumes
 * the session once that path completes. With an event code it looks the event up, stores the
 * resolved server and runs a nested ZalveroInitWorkflow. Otherwise it reuses the stored server, or
 * loads the bundled saas.json and syncs it with the remote project info. The companion holds the
 * config helpers that the small step classes call back into.
 */
package biz.i20.alridor.init.saas.workflow;

import timber.log.Timber;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.instancemenu.prefs.ConfigMerger;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.SaasInstance;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.saas.instance.SingleInstanceResponse;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.folders.ImageFolder;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SaasInitWorkflow extends InitWorkflowBase {

  public static final Companion companion = new Companion(null);
  private final SaasInstance saasInstance;
  private final String code;

  public SaasInitWorkflow(SaasInstance saasInstance, String code) {
    this.saasInstance = saasInstance;
    this.code = code;
  }

  /**
   * Rebuilds the last stored server as a DefaultSaasInstance, or returns null when none was saved.
   */
  private final DefaultSaasInstance storedInstance() {
    ZalveroInstance currentServer = SaasServerInfoStorage.INSTANCE.getCurrentServer();
    if (currentServer != null) {
      return new DefaultSaasInstance(currentServer);
    } else {
      return null;
    }
  }

  private final Completable initByCode(String eventCode) {
    // This is read before the fetch, so CheckInstanceChanged compares against the previous server
    // and not the one StoreServerInfo writes later in the same chain.
    final DefaultSaasInstance cachedInstance = storedInstance();

    Single<SingleInstanceResponse> getZalvero = saasInstance
        .getAuthHelper().fetchEventByCode(eventCode);
    // For the single response the chain unwraps data, converts it to a ZalveroInstance and then a
    // DefaultSaasInstance, logs it, logs out on a server change, and stores it. It then builds the
    // nested workflow, hands it this workflow's listeners, and completes when the nested init
    // does.
    Completable getZalveroByCode = getZalvero.map(new RawFunctionMapper(InstanceInfoDataProperty.INSTANCE))
        .map(new RawFunctionMapper(new ByServerInfoMapper(ZalveroInstance.Factory)))
        .map(new RawFunctionMapper(ZalveroInstanceConstructor.INSTANCE))
        .doOnSuccess(LogInfoObtained.INSTANCE)
        .doOnSuccess(new CheckInstanceChanged<>(cachedInstance))
        .doOnSuccess(StoreServerInfo.INSTANCE)
        .map(new RawFunctionMapper(InitWorkflowConstructor.INSTANCE))
        .doOnSuccess(new Consumer<ZalveroInitWorkflow>() {
          @Override
          public final void accept(ZalveroInitWorkflow obj) {
            // Listeners must be in place before the nested init starts, and that start happens in
            // the flatMapCompletable step below.
            obj.replaceListeners(SaasInitWorkflow.this.getListeners());
          }
        })
        .flatMapCompletable(new RawFunctionMapper(InitWorkflowRunner.INSTANCE));
    return getZalveroByCode;
  }

  @Override
  public Completable init() {
    final DefaultSaasInstance cachedInstance = storedInstance();
    String eventCode = this.code;

    Completable initZalvero;
    // An event code comes first, then a stored server, then the bundled config. Example: with a
    // null code and a stored server, initWithInstance runs.
    if (eventCode != null) {
      initZalvero = initByCode(eventCode);
    } else if (cachedInstance != null) {
      initZalvero = companion.initWithInstance(saasInstance, cachedInstance, getListeners());
    } else {
      initZalvero = companion.initFromServer(saasInstance);
    }
    // Both completion actions run only if the chosen path completes; on error the time zone is not
    // remembered and the session is not resumed.
    Completable initFlow = initZalvero
        .doOnComplete(new InvokeRunnable(new RememberTimeZoneFunction(factory)))
        .doOnComplete(WakeUpAction.INSTANCE);
    return initFlow;
  }

  public static final class Companion {

    private Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Copies the endpoint and project info from the fresh response into the bundled config in
     * place, then passes both to ConfigMerger; a null data or settings in either one throws.
     */
    void applyConfig(ConfigResponse localConfig, ConfigResponse fresh) {
      localConfig.getData().getSettings().setEndpoint(fresh.getData().getSettings().getEndpoint());
      localConfig.getData().setProjectInfo(fresh.getData().getProjectInfo());
      ConfigMerger.companion.storeRemoteInstance(localConfig, fresh);
    }

    private ConfigResponse loadConfig() {
      ConfigResponse result = AppUtils
          .INSTANCE
          .loadJsonFile(ZalveroViewsKt.getAppContext(), "saas.json",
              ConfigResponse.class);
      // A null result stops startup with a message naming the flavor's saas.json asset path.
      if (result == null) {
        throw new RuntimeException(
            "Error parsing SAAS configuration. Please, specify '" + ZalveroViewsKt.getApp().getConfig()
            .getFlavorName()
                + "/assets/saas.json' file.");
      }
      return result;
    }

    void clearEndpoint(ConfigResponse localConfig) {
      localConfig.getData().getSettings().setEndpoint(null);
    }

    /**
     * The ETag is saved before error mapping. The merge's own failures also reach doOnError, which
     * clears the endpoint, and recovery sits after the map, so the result is always localInstance.
     */
    private Single<ConfigResponse> syncWithRemote(SaasInstance saasApi, final ConfigResponse localInstance) {
      ZalveroApiManager apiManager = saasApi.getDataStore();
      Single response = apiManager.loadProjectInfo()
          .doOnSuccess(new EtagSaver<>(apiManager));
      // any failure keeps the bundled configuration
      Single<ConfigResponse> projectInfo = NetworkExtensionsKt.mapErrorsToNetworkException(response)
          .doOnSuccess(new MergeRemoteConfig<>(localInstance))
          .doOnError(new ResetConfigOnError<>(localInstance))
          .map(new ReturnLocalConfig<>(localInstance))
          .onErrorReturn(new FallbackToLocalConfig<>(localInstance));
      return projectInfo;
    }

    public final Completable initFromServer(SaasInstance saasInstance) {
      Timber.tag("NewInitWorkflow").d("Starting init SAAS " + saasInstance);
      // This runs while the chain is being built, so a missing config throws from this call itself
      // rather than as a Completable error.
      ConfigResponse localInstance = loadConfig();
      // Completes once the synced config has been saved; ignoreElement drops the Unit value.
      Completable initFlow = syncWithRemote(saasInstance, localInstance)
          .map(new SaveSaasConfig<>(saasInstance))
          .ignoreElement();
      return initFlow;
    }

    public final Completable initWithInstance(SaasInstance saas, DefaultSaasInstance instance,
        List<? extends Function1<? super ImageFolder, Unit>> listeners) {
      Timber.tag("NewInitWorkflow").d("Starting init SAAS " + saas
          + " with selected instance " + instance);
      // Listeners are replaced before init, so the nested workflow reports to the caller's
      // listeners.
      ZalveroInitWorkflow workflow = new ZalveroInitWorkflow(instance);
      workflow.replaceListeners(listeners);
      return workflow.init();
    }

    public final SaasInitWorkflow createWorkflow(String code) {
      // Returns null when no SaaS instance is available, so callers must check the result before
      // use.
      SaasInstance saas = SaasInstance.companion.getOrNull();

      if (saas == null) {
        return null;
      } else {
        return new SaasInitWorkflow(saas, code);
      }
    }
  }
}
