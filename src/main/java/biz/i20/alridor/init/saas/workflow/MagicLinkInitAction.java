package biz.i20.alridor.init.saas.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.session.AuthorizationRepository;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.saas.SaasInstance;
import biz.i20.alridor.ui.activity.MagicLinkData;
import io.reactivex.Completable;

import java.util.Objects;

/**
 * Если мы из MagickLink получили данные - проверим,
 * что присоединяемся к тому же экземпляру Kонфы, в который вошли, а потом просто присоединимся к нему,
 * по пути создав (если необходимо) и проинициализировав его.
 */
public final class MagicLinkInitAction extends InitWorkflowBase {
  @NonNull
  private final MagicLinkData magicLinkData;

  public MagicLinkInitAction(@NonNull MagicLinkData magicLinkData) {
    this.magicLinkData = magicLinkData;
  }

  /**
   * With no current instance the default server instance is created and initialized before login.
   * With one, authorization runs only if the server info's instance equals the link's; otherwise
   * the link data is dropped and only a plain server init runs.
   */
  @Override
  public Completable init() {
    SaasInstance saasInstance = SaasInstance.companion.getOrNull();
    if (saasInstance == null) {
      return createZalveroInit(magicLinkData);
    } else {
      Completable saasInit = SaasInitWorkflow.companion.initFromServer(saasInstance);
      DefaultSaasInstance serverInfo = saasInstance.getServerInfo();
      // serverInfo or its instance may be null; Objects.equals treats two nulls as equal, so a
      // link without an instance matches a server info without one.
      if (serverInfo != null && Objects.equals(serverInfo.getInfo().getEventCode(), magicLinkData.getInstance())) {
        // Проверили, что Instance тот же, в который заходили -
        // готовы авторизовать юзера в этом экземпляре Конфы
        saasInit = SaasInitWorkflow.companion.initWithInstance(saasInstance, serverInfo, getListeners())
            .andThen(createInitProcess(serverInfo, magicLinkData));
      }

      return saasInit;
    }
  }


  @NonNull
  private Completable createInitProcess(DefaultSaasInstance saasInstance, MagicLinkData magicLinkData) {
    return new AuthorizationRepository(saasInstance).authorize(LoginRequest.Companion.fromMagicLink(magicLinkData));
  }

  @NonNull
  private Completable createZalveroInit(MagicLinkData magicLinkData) {
    // The default instance from storage is used here, not an instance taken from the link data.
    DefaultSaasInstance saasInstance = ZalveroServerInfoStorage.INSTANCE.toCondition();
    ZalveroInitWorkflow zalveroInit = new ZalveroInitWorkflow(saasInstance);
    zalveroInit.replaceListeners(getListeners());
    // Authorization is chained with andThen, so it starts only after zalvero init completes and is
    // skipped if init fails.
    Completable zalveroInitProcess = zalveroInit.init().andThen(createInitProcess(saasInstance, magicLinkData));

    return zalveroInitProcess;
  }

  public static final class Factory {
    private Factory() {
    }

    @Nullable
    public MagicLinkInitAction create(@Nullable MagicLinkData arg) {
      return arg != null ? new MagicLinkInitAction(arg) : null;
    }
  }

  public static final Factory FACTORY = new Factory();
}
