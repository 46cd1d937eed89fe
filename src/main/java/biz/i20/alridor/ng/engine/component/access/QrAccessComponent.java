/*
 * Runs a full-screen QR scanner that checks access. Each decoded code becomes text, is parsed, and
 * ends either in a user's access dialog or in a plain scanned-text message. Scanning is one-shot:
 * getScannerResult wraps a single camera result in a Single, so subscribeToScanResults must run
 * again to rearm the scanner, either after a short delay or when the user dialog is dismissed.
 * Pipeline errors go into scanErrorSubj, which is sampled to show messages. Order matters:
 * createView sets scannerView, onStart requests camera permission before starting the camera, and
 * onStop stops it.
 */
package biz.i20.alridor.ng.engine.component.access;

import app.tracking.TrackingKt;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import app.util.TypedFunctionReference;
import kotlin.jvm.functions.Function1;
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
import biz.i20.alridor.presentation.engine.components.points.scanner.result.RawScanResult;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.UserScanResult;
import biz.i20.alridor.profile.description.VinQrToggle;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QrAccessComponent
  extends ViewComponentBase
{
  /**
   * The shared interactor both records scans and loads the user behind a code.
   */
  private final AccessInteractor accessInteractor = AccessInteractor.Companion.getInstance();
  /**
   * Set by createView; getScannerView and onResume throw while it is still null.
   */
  public ZXingScannerView scannerView;
  // The handler of the scan being waited for; resuming the preview hands it back to the scanner.
  private ScannerResultCallback resultHandler;
  /**
   * Receives errors from the scan pipeline; onViewCreated samples it so that bursts of failures
   * show one message.
   */
  private final io.reactivex.subjects.PublishSubject<Throwable> scanErrorSubj;
  
  public QrAccessComponent(PageViewModel<?, ?> pageViewModel, Component parent)
  {
    super(pageViewModel, parent);
    // Created in the constructor so the scan error consumer always has a target. A PublishSubject
    // does not replay, so errors pushed before onViewCreated subscribes are not shown.
    io.reactivex.subjects.PublishSubject<Throwable> subject = io.reactivex.subjects.PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Throwable>()");
    scanErrorSubj = subject;
  }
  
  private final void subscribeToScanResults()
  {
    // Each subscription waits for exactly one decoded barcode and maps the zxing Result to its
    // text.
    Single scanResults = getScannerResult().map(ScanResultTextMapper.INSTANCE);
    // Bound to this component, so the flatMap below calls parseScannedString for the scanned text.
    ScannedStringParser parser = new ScannedStringParser(this);
    // Results arrive on the main thread; the doOnError action rearms the scanner after an error, a
    // plain text result rearms it directly and a user result waits for the dialog to close.
    Disposable disposable = scanResults.flatMap(new FunctionMapper(parser)).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable error)
      {
        // doOnError runs before the error consumer given to subscribe, so the scanner is rearmed
        // and the error is also reported.
        startDelayedScanner();
      }
    }).subscribe(new Consumer<ScanResult>()
    {
      @Override
      public final void accept(ScanResult result)
      {
        if ((result instanceof UserScanResult))
        {
          int userId = ((UserScanResult)result).getUser().getId();
          // Records the scan against the user id before the dialog opens. The VIN-on-QR toggle
          // chooses between two dialog classes, and both receive the same user id.
          accessInteractor.scanUser(userId, result.getScannedString());
          (VinQrToggle.instance.isVinOnQrEnabled() ? AccessCheckDialogFragment.FACTORY.newInstance(userId)
              : AccessCheckDialog.companion.newInstance(userId)).show(getCurrentActivity().getSupportFragmentManager(), null);
          return;
        }
        if ((result instanceof RawScanResult))
        {
          // Raw text is recorded first, then shown only if permitted, and then the scanner is
          // rearmed after the delay.
          accessInteractor.scanString(result.getScannedString());
          showScannedText(result.getScannedString());
          startDelayedScanner();
        }
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable error)
      {
        // Because a Single ends on error, this subscription is finished here. The error goes to
        // the sampled subject for the user and is also logged.
        scanErrorSubj.onNext(error);
        timber.log.Timber.e(error);
      }
    });
    Intrinsics.checkNotNullExpressionValue(disposable, "getScannerResult()\n     \u2026 Timber.e(err)\n        })");
    TrackingKt.trackReplace(disposable, "SUBSCRIPTION_QR_LISTEN", this);
  }
  
  // Re-subscribes to scan results shortly after a scan has been handled.
  private final void startDelayedScanner()
  {
    // Emits once after 500 ms on the main thread, where subscribeToScanResults resumes the scanner
    // view.
    Single delayed = Single.just(1).delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    Consumer onDelayElapsed = new Consumer<Integer>()
    {
      @Override
      public final void accept(Integer value)
      {
        subscribeToScanResults();
      }
    };
    ErrorLogFunction logFunction = ErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    // logFunction is a statically created instance and never null, so the error consumer is the
    // FunctionConsumer wrapper, which only logs.
    Disposable disposable = delayed.subscribe(onDelayElapsed, (Consumer) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    Intrinsics.checkNotNullExpressionValue(disposable, "Single.just(1)\n        .\u2026enScanner() }, Timber::e)");
    addDisposable(disposable);
  }
  
  private final void showScannedText(String text)
  {
    // Shows the formatted scanned text only when the showQRText permission check passes; otherwise
    // the scan produces no message.
    if (PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "showQRText", null, 2, null)) {
      showMessage(getFormattedString(StringIds.qr_code_scanned, text));
    }
  }
  
  private final Single<ScanResult> parseScannedString(String scannedString)
  {
    // A string that yields a user number becomes a UserScanResult once that user is loaded; any
    // other string becomes a RawScanResult at once.
    Integer userId = UriParser.INSTANCE.parseUserNumber(scannedString);
    Single single;
    String expression;
    if (userId == null)
    {
      single = Single.just((ScanResult)new RawScanResult(scannedString));
      expression = "Single.just(SimpleScanResult(scannedString))";
    }
    else
    {
      // If loading fails, the error flows to the subscription's error path. For example, a
      // UserNotFoundException ends as the user-not-found message.
      single = accessInteractor.loadUser(userId).map(new UserScanResultMapper<>(scannedString));
      expression = "accessInteractor.getUser\u2026sult(it, scannedString) }";
    }
    // The expression text serves only as the message if the Single were null.
    Intrinsics.checkNotNullExpressionValue(single, expression);
    return (Single<ScanResult>)single;
  }
  
  @Override
  public void dispatchEvent(Event event)
  {
    Intrinsics.checkNotNullParameter(event, "eventObject");
    super.dispatchEvent(event);
    String eventType = event.getEventType();
    // Only EVENT_USER_DIALOG_DISMISSED, which matches both the numeric check and the equals test,
    // rearms the scanner. This ends the wait started when a user result opened the dialog.
    if (eventType.hashCode() == 282245185)
    {
      if (eventType.equals("EVENT_USER_DIALOG_DISMISSED")) {
        subscribeToScanResults();
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    me.dm7.barcodescanner.core.BarcodeScannerView barcodeView = scannerView;
    if (barcodeView != null) {
      // Hands the last pending result handler back to the scanner, so a scan awaited before the
      // pause can still complete. Before the first subscription no handler exists and nothing is
      // resumed.
      if (resultHandler != null) scannerView.resumeCameraPreview(resultHandler);
    } else {
      // Throws if createView has not yet set scannerView.
      Intrinsics.throwUninitializedPropertyAccessException("scannerView");
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // Camera permission is requested on every start, and the camera starts only after it is
    // granted.
    Observable permissions = new RxPermissions(getCurrentActivity()).request("android.permission.CAMERA");
    Consumer onPermissionResult = new Consumer<Boolean>()
    {
      @Override
      public final void accept(Boolean granted)
      {
        Intrinsics.checkNotNullExpressionValue(granted, "granted");
        if (granted.booleanValue())
        {
          // Subscribing first installs resultHandler through resumeCameraPreview before
          // startCamera is called.
          subscribeToScanResults();
          getScannerView().startCamera();
          return;
        }
        // On denial no scan is armed; a default component from the component DSL is executed
        // instead.
        executeAction(ComponentBuildersKt.createDefaultComponent());
      }
    };
    PermissionErrorLogFunction logFunction = PermissionErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    Disposable disposable = permissions.subscribe(onPermissionResult, (Consumer) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    Intrinsics.checkNotNullExpressionValue(disposable, "RxPermissions(getCurrent\u2026  }\n        }, Timber::e)");
    addDisposable(disposable);
  }
  
  @Override
  public void onStop()
  {
    // The camera is started again by onStart once permission is confirmed.
    if (scannerView != null) {
      scannerView.stopCamera();
    }
    super.onStop();
  }
  
  @Override
  public void onViewCreated(View view)
  {
    Intrinsics.checkNotNullParameter(view, "v");
    super.onViewCreated(view);
    TopBarComponent topBar = findPresenter().getTopBar();
    if (topBar != null) {
      // The top bar is tinted for the full-screen camera view only when the presenter has one.
      topBar.tintForFullscreen();
    }
    // sample emits at most the latest error in each 5-second window. For example, three failed
    // scans inside one window produce a single message for the last of them.
    Observable<Throwable> errors = scanErrorSubj.sample(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
    Consumer onScanError = new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable error)
      {
        QrAccessComponent component;
        int messageId;
        // UserNotFoundException maps to the user-not-found text, ApiException to the connection
        // hint, and any other error to the unreadable-code text.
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
        component.showErrorRes(messageId);
      }
    };
    ScanErrorLogFunction logFunction = ScanErrorLogFunction.INSTANCE;
    Object logTarget = logFunction;
    Disposable disposable = errors.subscribe(onScanError, (Consumer) (logTarget != null ? new FunctionConsumer(logFunction) : logTarget));
    Intrinsics.checkNotNullExpressionValue(disposable, "scanErrorSubj.sample(5, \u2026  }\n        }, Timber::e)");
    addDisposable(disposable);
  }
  
  @Override
  public View createView(Context context, ViewGroup parent)
  {
    Intrinsics.checkNotNullParameter(context, "ctx");
    // Inflated without attaching to parent; the caller decides where the root goes.
    View root = LayoutInflater.from(context).inflate(LayoutIds.component_qr_scanner, parent, false);
    Intrinsics.checkNotNullExpressionValue(root, "root");
    ZXingScannerView scanner = (ZXingScannerView)root.findViewById(ViewIds.scanner);
    Intrinsics.checkNotNullExpressionValue(scanner, "root.scanner");
    scannerView = scanner;
    if (scanner != null)
    {
      // Restricts decoding to QR codes, so other barcode formats produce no result.
      scanner.setFormats(CollectionsKt.listOf(com.google.zxing.BarcodeFormat.QR_CODE));
      return root;
    }
    Intrinsics.throwUninitializedPropertyAccessException("scannerView");
    throw null;
  }
  
  public final Single<com.google.zxing.Result> getScannerResult()
  {
    // Nothing happens until subscription. Each subscriber registers a fresh ScannerResultCallback
    // as the preview's handler and stores it in resultHandler for onResume. The callback emits one
    // result and completes, so the Single succeeds with that result.
    Single single = Single.fromPublisher(new org.reactivestreams.Publisher<com.google.zxing.Result>()
    {
      @Override
      public final void subscribe(org.reactivestreams.Subscriber<? super com.google.zxing.Result> subscriber)
      {
        getScannerView().resumeCameraPreview(resultHandler = new ScannerResultCallback(subscriber));
      }
    });
    Intrinsics.checkNotNullExpressionValue(single, "Single.fromPublisher { p\u2026nComplete()\n      }\n    }");
    return single;
  }
  
  public final ZXingScannerView getScannerView()
  {
    ZXingScannerView view = scannerView;
    if (view != null) {
      return view;
    }
    // Throws UninitializedPropertyAccessException when called before createView.
    Intrinsics.throwUninitializedPropertyAccessException("scannerView");
    throw null;
  }
  
  // Function reference to parseScannedString, bound to a component.
  private static final class ScannedStringParser
    extends TypedFunctionReference<Single<ScanResult>>
    implements Function1<String, Single<ScanResult>>
  {
    /**
     * Records the receiver together with the name and signature of parseScannedString; invoke
     * calls that method on the bound component.
     */
    ScannedStringParser(QrAccessComponent component)
    {
      super(1, component, QrAccessComponent.class, "parseScannedString",
          "parseScannedString(Ljava/lang/String;)Lio/reactivex/Single;", 0);
    }
    
    @Override
    public final Single<ScanResult> invoke(String scanned)
    {
      // A null scanned string throws here before any parsing.
      Intrinsics.checkNotNullParameter(scanned, "scanned");
      return ((QrAccessComponent)receiver).parseScannedString(scanned);
    }
  }
}
