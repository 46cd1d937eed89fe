package biz.i20.alridor.ng.engine.component.access;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.access.dialog.AccessCheckDialogFragment;
import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.UriParser;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.ScanResult;
import biz.i20.alridor.ui.screen.component.scanner.qr.result.SimpleScanResult;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.UserScanResult;
import biz.i20.alridor.profile.description.VinQrToggle;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.view.alert.AlertsKt;
import biz.i20.data.database.wrapper.PageViewModel;

import g.d.h0.f_2;
import g.d.y;

import java.util.concurrent.TimeUnit;

import kotlin.h0.d.l_2;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QrAccessComponent
  extends ViewComponentBase
{
  /**
   * Screen controller for QR access checks: scans one code, resolves it, then rearms the scanner.
   */
  private final AccessInteractor accessInteractor = AccessInteractor.Companion.getInstance();
  public ZXingScannerView scannerView;
  /**
   * Carries scan and lookup failures to the alert stream set up in onViewCreated.
   */
  private final g.d.o0.b<Throwable> scanErrorSubj;
  
  public QrAccessComponent(PageViewModel<?, ?> pageViewModel, Component parent)
  {
    super(pageViewModel, parent);
    g.d.o0.b<Throwable> subject = g.d.o0.b.r1();
    l_2.f(subject, "PublishSubject.create<Throwable>()");
    scanErrorSubj = subject;
  }
  
  private final void subscribeToScanResults()
  {
    // Each subscription handles exactly one scan, because the source completes after the first
    // result.
    y scanResults = getScannerResult().v(ScanResultTextMapper.INSTANCE);
    ScannedStringParser parser = new ScannedStringParser(this);
    // Results arrive on the main thread; the doFinally action rearms the scanner after success or
    // error.
    g.d.f0.b disposable = scanResults.n(new FunctionMapper(parser)).z(g.d.e0.c.a.a()).h(new g.d.h0.a()
    {
      @Override
      public final void run()
      {
        startDelayedScanner();
      }
    }).G(new f_2<ScanResult>()
    {
      @Override
      public final void h(ScanResult result)
      {
        if ((result instanceof UserScanResult))
        {
          int userId = ((UserScanResult)result).getUser().getId();
          accessInteractor.scanUser(userId, result.getScannedString());
          (VinQrToggle.instance.isVinOnQrEnabled() ? AccessCheckDialogFragment.FACTORY.newInstance(userId)
              : AccessCheckDialog.companion.newInstance(userId)).Y2(getCurrentActivity2().u(), null);
          return;
        }
        if ((result instanceof SimpleScanResult))
        {
          accessInteractor.scanString(result.getScannedString());
          showScannedText(getFormattedString(StringIds.qr_code_scanned, result.getScannedString()));
        }
      }
    }, new f_2<Throwable>()
    {
      @Override
      public final void h(Throwable error)
      {
        // Errors go to the subject for a throttled alert as well as to the log.
        scanErrorSubj.d(error);
        q.a.a.d(error);
      }
    });
    l_2.f(disposable, "getScannerResult()\n     \u2026 Timber.e(err)\n        })");
    // Stored under a fixed key so a new scan subscription is tracked in place of the previous one.
    e.a.a.e.a.b(disposable, "SUBSCRIPTION_QR_LISTEN", this);
  }
  
  // Re-subscribes to scan results shortly after a scan has been handled.
  private final void startDelayedScanner()
  {
    // Waits 500 ms before listening again, so one code held in front of the camera is not read
    // twice at once.
    y delayed = y.u(1).f(500L, TimeUnit.MILLISECONDS).z(g.d.e0.c.a.a());
    f_2 onDelayElapsed = new f_2<Integer>()
    {
      @Override
      public final void h(Integer value)
      {
        subscribeToScanResults();
      }
    };
    ErrorLogFunction logFunction = ErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    g.d.f0.b disposable = delayed.G(onDelayElapsed, (f_2) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    l_2.f(disposable, "Single.just(1)\n        .\u2026enScanner() }, Timber::e)");
    addSubscription(disposable);
  }
  
  private final void showScannedText(String text)
  {
    // Text is shown only when the "showQRText" permission is enabled.
    if (PermissionChecker.isEnabled$default(PermissionChecker.INSTANCE, "showQRText", null, 2, null)) {
      showText(getFormattedString(StringIds.qr_code_scanned, text));
    }
  }
  
  private final y<ScanResult> parseScannedString(String scannedString)
  {
    // A code holding a user id triggers a user lookup; anything else becomes a plain text result.
    Integer userId = UriParser.INSTANCE.parseUserId(scannedString);
    y single;
    String expression;
    if (userId == null)
    {
      single = y.u((ScanResult)new SimpleScanResult(scannedString));
      expression = "Single.just(SimpleScanResult(scannedString))";
    }
    else
    {
      // A failed lookup errors the single, which reaches the error subscriber and the alert
      // stream.
      single = accessInteractor.getUser(userId).v(new UserScanResultMapper<>(scannedString));
      expression = "accessInteractor.getUser\u2026sult(it, scannedString) }";
    }
    l_2.f(single, expression);
    return (y<ScanResult>)single;
  }
  
  @Override
  public void dispatchEvent(Event event)
  {
    l_2.g(event, "eventObject");
    super.dispatchEvent(event);
    String eventType = event.getEventType();
    // Hash check before equals selects the dismiss event; both must match.
    if (eventType.hashCode() == 282245185)
    {
      if (eventType.equals("EVENT_USER_DIALOG_DISMISSED")) {
        // Rearms scanning after the user dialog closes.
        subscribeToScanResults();
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    i.a.a.a.a barcodeView = scannerView;
    if (barcodeView != null) {
      // Resumes the camera preview when the view exists; otherwise reports the uninitialised
      // field.
      barcodeView.h();
    } else {
      l_2.r("scannerView");
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Requests camera permission every start; scanning starts only when granted.
    g.d.r permissions = new f.s.a.b(getCurrentActivity2()).o("android.permission.CAMERA");
    f_2 onPermissionResult = new f_2<Boolean>()
    {
      @Override
      public final void h(Boolean granted)
      {
        l_2.f(granted, "granted");
        if (granted.booleanValue())
        {
          subscribeToScanResults();
          getScannerView().f();
          return;
        }
        // Without permission the screen falls back to the default component.
        executeAction(ComponentBuildersKt.createDefaultComponent());
      }
    };
    PermissionErrorLogFunction logFunction = PermissionErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    g.d.f0.b disposable = permissions.Q0(onPermissionResult, (f_2) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    l_2.f(disposable, "RxPermissions(getCurrent\u2026  }\n        }, Timber::e)");
    addSubscription(disposable);
  }
  
  @Override
  public void onViewCreated(View view)
  {
    l_2.g(view, "v");
    super.onViewCreated(view);
    TopBarComponent topBar = findPresenter().getTopBar();
    if (topBar != null) {
      topBar.tintForFullscreen();
    }
    // Samples every 5 seconds so bursts of scan errors produce at most one alert per window.
    g.d.r<Throwable> errors = scanErrorSubj.G0(5L, TimeUnit.SECONDS).u0(g.d.e0.c.a.a());
    f_2 onScanError = new f_2<Throwable>()
    {
      @Override
      public final void h(Throwable error)
      {
        QrAccessComponent component;
        int messageId;
        // Unknown users, network failures and all other errors each get their own message.
        if ((error instanceof AccessInteractor.UserNotFoundException))
        {
          component = QrAccessComponent.this;
          messageId = StringIds.component_access_check_by_qr_user_not_found;
        }
        else if ((error instanceof ApiException))
        {
          component = QrAccessComponent.this;
          messageId = StringIds.check_connection_and_try_again;
        }
        else
        {
          component = QrAccessComponent.this;
          messageId = StringIds.unable_to_parse_qr_code;
        }
        AlertsKt.showAlert$default(component, messageId, null, 2, null);
      }
    };
    ScanErrorLogFunction logFunction = ScanErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    g.d.f0.b disposable = errors.Q0(onScanError, (f_2) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    l_2.f(disposable, "scanErrorSubj.sample(5, \u2026  }\n        }, Timber::e)");
    addSubscription(disposable);
  }
  
  @Override
  public View createView(Context context, ViewGroup parent)
  {
    l_2.g(context, "ctx");
    View root = LayoutInflater.from(context).inflate(LayoutIds.component_qr_scanner, parent, false);
    l_2.f(root, "root");
    ZXingScannerView scanner = (ZXingScannerView)root.findViewById(ViewIds.scanner);
    l_2.f(scanner, "root.scanner");
    scannerView = scanner;
    // The view must contain the scanner; a missing one fails as an uninitialised property.
    if (scanner != null)
    {
      // Restricts decoding to QR codes only.
      scanner.setFormats(kotlin.c0.o_2.b(f.i.c.a.QR_CODE));
      return root;
    }
    l_2.r("scannerView");
    throw null;
  }
  
  public final y<f.i.c.o_2> getScannerResult()
  {
    // Emits the first decoded result then completes, giving a single-value stream.
    y single = y.s(new n.c.a<f.i.c.o_2>()
    {
      @Override
      public final void b(n.c.b<? super f.i.c.o_2> subscriber)
      {
        getScannerView().n(new ScannerResultCallback(subscriber));
      }
    });
    l_2.f(single, "Single.fromPublisher { p\u2026nComplete()\n      }\n    }");
    return single;
  }
  
  public final ZXingScannerView getScannerView()
  {
    // Throws if accessed before createView has assigned the scanner.
    ZXingScannerView view = scannerView;
    if (view != null) {
      return view;
    }
    l_2.r("scannerView");
    throw null;
  }
  
  // Function reference to parseScannedString, bound to a component.
  private static final class ScannedStringParser
    extends kotlin.h0.d.k_2
    implements kotlin.h0.c.l_2<String, y<ScanResult>>
  {
    ScannedStringParser(QrAccessComponent component)
    {
      super(1, component, QrAccessComponent.class, "parseScannedString",
          "parseScannedString(Ljava/lang/String;)Lio/reactivex/Single;", 0);
    }
    
    @Override
    public final y<ScanResult> l(String p1)
    {
      l_2.g(p1, "p1");
      return ((QrAccessComponent)g).parseScannedString(p1);
    }
  }
}
