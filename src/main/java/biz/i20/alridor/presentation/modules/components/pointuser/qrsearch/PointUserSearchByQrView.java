/*
 * Shows a camera scanner limited to QR codes and turns a scanned code into a user lookup. onStart
 * asks for camera permission and, if it is granted, starts the camera and begins listening;
 * onResume also begins listening. Each listen is a Single completed by one scanner callback. It
 * maps the code's text to a unique number and fails when that number is the current user's own. A
 * number then goes to requestUser, which fetches the profile and runs the add-user action. Error
 * dialogs have a single OK button that listens again, so scanning resumes only after the user
 * dismisses them.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.UserProfileResponse;
import biz.i20.alridor.binding.ScannerBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.tracking.TrackingKt;
import app.errors.ApiError;
import app.errors.ResponseWrapper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class PointUserSearchByQrView extends ViewComponentBase {

    /**
     * Set in createView and null until the view is inflated; the dialogs take their context from
     * it and the progress bar is shown in its frame layout.
     */
    public ScannerBinding binding;
    public ZXingScannerView scannerView;

    public PointUserSearchByQrView(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    /**
     * Chooses the message by error type. PermissionDeniedException, raised for the user's own
     * code, gets the own-code message. Any other failure gets the generic read error, including
     * text that UriParser cannot turn into a number.
     */
    private void onListenScannerError(Throwable err) {
        int msgRes;
        if (err instanceof PermissionDeniedException) {
            msgRes = StringIds.component_user_point_search_by_qr_own_qr_denied;
        } else {
            msgRes = StringIds.component_user_point_search_by_qr_read_error;
        }

        Dialogs dialogs = Dialogs.instance;
        AlertDialog.Builder builder = dialogs.createMessageResDialog(BindingExtensionsKt.getContext(binding), msgRes);
        // OK starts a new scan, and with cancel disabled it is the only way to close the dialog,
        // so the scanner stays idle until it is pressed.
        builder.setPositiveButton(StringIds.ok, (dialog, which) -> listenScanner());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Only ApiException produces a dialog. The code is read from its error body, and a null body
     * or null error leaves the code null.
     */
    private void onUserNumberObtainFailed(Throwable err) {
        if (err instanceof ApiException) {
            ResponseWrapper body = ((ApiException) err).getErrorBody();
            Integer code = null;
            if (body != null) {
                ApiError error = body.getError();
                if (error != null) {
                    code = error.getCode();
                }
            }
            final int msg;
            // Only code 40418 maps to the user-not-found message; for example, code 500 or a
            // missing body both show server_error.
            if (code != null && code == 40418) {
                msg = StringIds.component_user_point_search_user_not_found;
            } else {
                msg = StringIds.server_error;
            }

            Dialogs dialogs = Dialogs.instance;
            AlertDialog.Builder builder = dialogs.createTitledResDialog(BindingExtensionsKt.getContext(binding), StringIds.error, msg);
            builder.setPositiveButton(StringIds.ok, (dialog, which) -> listenScanner());
            builder.setCancelable(false);
            builder.show();
        }
    }

    private void requestUser(int userNumber) {
        ViewHelper viewHelper = ViewHelper.instance;
        // Shown before the request; doFinally hides it again on both success and failure.
        viewHelper.showProgressBar(binding.mFrameLayout);

        // Errors from getUserByNumber are mapped to network exceptions, and results are observed
        // on the main thread, so dialogs and actions run on the UI thread.
        Single userSingle = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
                .getUserByNumber(userNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> ViewHelper.instance.hideProgressBarIn(getBinding().mFrameLayout));

        Disposable sub = userSingle.subscribe((Consumer<UserProfileResponse>) result -> {
            // The default component action runs first; the add action then receives both the
            // scanned number and the fetched profile.
            executeAction(ComponentBuildersKt.createDefaultComponent());
            executeAction(NavigationActions.instance.pointUserAddAction(userNumber, result));
        }, (Consumer<Throwable>) err -> onUserNumberObtainFailed(err));

        // Registered with this component through trackReplace under a fixed key shared by every
        // lookup.
        TrackingKt.trackReplace(sub, "REQUEST_GET_USER_BY_NUMBER", this);
    }

    // Scanner
    private Single<Result> getScannerObservable() {
        // Each subscription resumes the preview with a new callback whose result completes the
        // Single through emitter.onSuccess.
        return Single.create(emitter -> getScannerView().resumeCameraPreview(new ScanCallback(new ScannerSuccessAdapter(emitter))));
    }

    private void listenScanner() {
        // Result to text, then text to a unique number via parseUniqueNumberFromUri, which throws
        // on any non-matching text. ScanNumberChecker then fails the Single if the number is the
        // current user's.
        Single numbers = getScannerObservable()
                .map(ScanResultMapper.INSTANCE)
                .map(new Mapper(new UriNumberParser(UriParser.INSTANCE)))
                .doOnSuccess(ScanNumberChecker.INSTANCE);

        // A number goes to requestUser; any error in the chain, parse failures included, opens the
        // scanner error dialog.
        Disposable sub = numbers.subscribe(
                (Consumer<Integer>) number -> requestUser(number),
                (Consumer<Throwable>) err -> onListenScannerError(err));

        // Every call, whether from onResume, onStart or a dialog button, tracks under this same
        // key.
        TrackingKt.trackReplace(sub, "SUBSCRIPTION_QR_LISTEN", this);
    }


    // Lifetime events
    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on each resume; the camera itself is started only in onStart once
        // permission is granted.
        listenScanner();
    }

    @Override
    public void onStart() {
        super.onStart();

        Observable permissionRequest = new RxPermissions(getCurrentActivity()).request("android.permission.CAMERA");
        // Granted starts listening and then the camera; denied runs the default component action
        // instead. Errors from the request itself are only logged.
        Disposable subscription = permissionRequest.subscribe((Consumer<Boolean>) granted -> {
            if (granted) {
                listenScanner();
                getScannerView().startCamera();
            } else {
                executeAction(ComponentBuildersKt.createDefaultComponent());
            }
        }, new ConsumerAdapter(ErrorLogger.INSTANCE));

        addDisposable(subscription);
    }

    @Override
    public void onStop() {
        // The camera is started again by onStart once permission is confirmed.
        if (scannerView != null) {
            scannerView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The top bar is optional; when present it is tinted for the full-screen scanner layout.
        TopBarComponent topBar = findPresenter().getTopBar();
        if (topBar != null) {
            topBar.tintForFullscreen();
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx),
                LayoutIds.component_user_point_search_by_qr, parent, false);

        binding = (ScannerBinding) inflated;
        binding.setViewModel(this);

        scannerView = binding.componentUserPointSearchByQrScannerView;

        // Limiting the scanner to QR_CODE means only QR codes are decoded.
        scannerView.setFormats(CollectionsKt.listOf(BarcodeFormat.QR_CODE));

        return binding.getRoot();
    }

    public ScannerBinding getBinding() {
        return binding;
    }

    public ZXingScannerView getScannerView() {
        return scannerView;
    }
}
