/*
 * Runs a camera QR scanner component that waits for one scan at a time, handles it, and listens
 * again 500 ms later. Text that parses as a content URI naming a supported type and a numeric id
 * resolves to a stored entity and opens it. Any other text is recorded as a raw scan and may be
 * shown as a message or matched to a configured video. vh is set in createView and is then used by
 * the lifecycle callbacks. resultHandler keeps the pending scanner callback so onResume can
 * register it again.
 */
package biz.i20.alridor.qrscanner

import android.Manifest
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.access.RealmEntityStore
import biz.alridor.ids.R
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.component.Component
import app.tracking.track
import app.tracking.trackReplace
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.ng.engine.component.access.AccessInteractor
import biz.i20.alridor.qrscanner.functions.AdditionalFunctionsPresenter
import biz.i20.alridor.qrscanner.functions.AdditionalFunctionsView
import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.UriParser
import biz.i20.alridor.presentation.engine.components.points.scanner.result.EntityScanResult
import biz.i20.alridor.presentation.engine.components.points.scanner.result.RawScanResult
import biz.i20.alridor.presentation.engine.components.points.scanner.result.ScanResult
import biz.i20.alridor.presentation.engine.components.points.scanner.result.UserScanResult
import biz.i20.alridor.permission.PermissionChecker
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class QrScannerFragment(pageViewModel: PageViewModel<*, *>, componentObject: Component?) : ViewComponentBase(pageViewModel, componentObject) {
    private val accessInteractor = AccessInteractor.current
    /**
     * Property initializers run in declaration order, so accessInteractor must stay above this
     * line or it would still be null when passed to the presenter.
     */
    private val additionalFeatures: AdditionalFunctionsPresenter? = createAdditionalFeatures()

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        findPresenter().topBar?.tintForFullscreen()

    }

    /**
     * The anonymous TypeToken subclasses keep the List element type for Gson despite erasure. A
     * missing "audioFiles" or "videoFiles" key falls back to "[]" and gives an empty list.
     * Returning null when the global function is denied sends every raw scan down the plain path
     * in onScanResultObtain.
     */
    private fun createAdditionalFeatures(): AdditionalFunctionsPresenter? {
        val audioType = object : TypeToken<List<QrScannerAudio>>() {}.type
        val videoType = object : TypeToken<List<QrScannerVideo>>() {}.type
        return if (PermissionChecker.INSTANCE.canUseGlobalFunction("showAdditionalQRScannerFunction")) {
             AdditionalFunctionsPresenter(this, accessInteractor,
                    Gson().fromJson(componentObject.getStringOrDefault("audioFiles", "[]"), audioType),
                    Gson().fromJson(componentObject.getStringOrDefault("videoFiles", "[]"), videoType))
        } else null

    }

    /**
     * vh is assigned here, and the permission callback in onStart reads vh.scanner. The cast
     * assumes the presenter's view is an AdditionalFunctionsView.
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val viewHolder = QrScannerViewHolder.factory.createHolder(ctx, parent)
        additionalFeatures?.let {
            viewHolder.additionalFunctionsWrapper.addView((it.getOrCreateView(ctx, viewHolder.additionalFunctionsWrapper) as AdditionalFunctionsView).root)
        }
        this.vh = viewHolder
        return viewHolder.root
    }

    /**
     * Reading this before createView throws, which is why onStop checks isInitialized first.
     */
    lateinit var vh: QrScannerViewHolder

    /**
     * For example, a content URI with path segments "event" and "42" gives a lookup of type
     * "event" with id 42. An unparseable URI or a missing entity falls back to a RawScanResult
     * holding the original text.
     */
    private fun parseScannedString(content: String): ScanResult {
        val uri = UriParser.INSTANCE.parseContentUri(content) ?: return RawScanResult(content)

        val entityWrapper = findVideoByUri(uri) ?: return RawScanResult(content)
        return EntityScanResult(entityWrapper, content)
    }

    private fun findVideoByUri(uri: Uri): EntityWrapper? {
        val pathSegments = uri.pathSegments
        if (pathSegments.size >= 2) {
            // The type is lowercased so mixed-case paths match the lowercase entries in
            // supportedTypes. A non-numeric second segment makes parseInt throw.
            val entityType = pathSegments[0].toLowerCase()
            if (supportedTypes.contains(entityType)) {
                val entityId = Integer.parseInt(pathSegments[1])
                return RealmEntityStore.getInstance().findEntity(entityType, entityId)
            }
        }
        return null
    }

    private fun listenForScanResults() {
        // Parsing runs on the thread that delivers the scan, and handling runs on the main thread.
        // doOnEvent fires on both success and error, so the scanner is re-armed even when parsing
        // throws.
        getScannerResult().map { it.text }
                .map(this::parseScannedString)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { _, _ -> restartScannerDelayed() }
                .subscribe(::onScanResultObtain, Timber::e)
                .trackReplace("SUBSCRIPTION_QR_LISTEN", this)
    }

    /**
     * A scan is recorded only when it is plainly reported or when its matched video opens. An
     * unavailable video shows its own non-blank text, or a default message, and is not recorded. A
     * UserScanResult is never produced by parseScannedString.
     */
    private fun onScanResultObtain(scanResult: ScanResult) {
        val scannedString = scanResult.scannedString
        if (scanResult is EntityScanResult) {
            openScannedItem(scanResult)
        } else if (scanResult is RawScanResult) {
            if (additionalFeatures == null) {
                accessInteractor.scanString(scannedString)
                showScannedText(getFormattedString(R.string.qr_code_scanned, scannedString))
            } else {
                // additionalFeatures is a read-only property, so the null check above lets it be
                // used here without a null-safe call.
                val video = additionalFeatures.findVideoByContent(scannedString)
                if (video != null) {
                    if (video.isAvailable()) {
                        accessInteractor.scanString(scannedString)
                        additionalFeatures.openVideo(video)
                    } else {
                        showMessage(video.notAvailableForViewingText?.takeIf { it.isNotBlank() }
                                ?: getString(R.string.qr_scanner_video_not_available_yet))
                    }
                } else {
                    accessInteractor.scanString(scannedString)
                    showScannedText(getFormattedString(R.string.qr_code_scanned, scannedString))
                }
            }
        } else if (scanResult is UserScanResult) {
            // scanned users need no handling here
        }
    }

    /**
     * The transaction is recorded with the entity's id, its type and the raw text before
     * navigating with the "content" template action.
     */
    private fun openScannedItem(scanResult: EntityScanResult) {
        val scannedString = scanResult.scannedString
        val entityWrapper = scanResult.entity
        accessInteractor.addTransaction(entityWrapper.entityId, entityWrapper.type, scannedString)
        val action = NavigationActions.instance.entityTemplateAction(entityWrapper, null, "content")
        executeAction(action)
    }

    /**
     * Scanned text is shown only when the "showQRText" global function is allowed.
     */
    private fun showScannedText(text: String) {
        if (PermissionChecker.INSTANCE.canUseGlobalFunction("showQRText")) {
            showMessage(text)
        }
    }


    /**
     * The 500 ms pause keeps the same code from being read again at once. Listening resumes on the
     * main thread.
     */
    private fun restartScannerDelayed() {
        Single.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listenForScanResults() }, Timber::e)
                .track(this)
    }

    /**
     * Subscribing, not calling, hands a new handler to the scanner. The handler is also stored in
     * resultHandler for onResume.
     */
    fun getScannerResult(): Single<Result> {
        return Single.fromPublisher<Result> { subscriber ->
            vh.scanner.resumeCameraPreview(ZXingScannerView.ResultHandler { rawResult ->
                subscriber.onNext(rawResult)
                // Single.fromPublisher signals success only once the publisher completes, so
                // without this call the scan would never reach the chain.
                subscriber.onComplete()
            }.also { resultHandler = it })
        }
    }

    // The handler of the scan being waited for; resuming the preview hands it back to the scanner.
    private var resultHandler: ZXingScannerView.ResultHandler? = null

    /**
     * Permission is requested on every start. When it is granted, listening begins before the
     * camera starts. When it is denied, the default component action runs instead.
     */
    override fun onStart() {
        super.onStart()
        RxPermissions(currentActivity)
                .request(Manifest.permission.CAMERA)
                .subscribe({ granted ->
                    if (granted) {
                        listenForScanResults()
                        vh.scanner.startCamera()
                    } else {
                        executeAction(createDefaultComponent())
                    }
                }, Timber::e)
                .track(this)

    }

    override fun onStop() {
        // The camera is started again by onStart once permission is confirmed.
        if (this::vh.isInitialized) vh.scanner.stopCamera()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // This stays null until the first listen. Once it is set, getScannerResult has already
        // used vh.
        resultHandler?.let { vh.scanner.resumeCameraPreview(it) }
    }

    companion object {
        /**
         * These entries are matched against the lowercased first path segment.
         */
        private val supportedTypes = hashSetOf("program", "event", "user", "exhibit", "place", "organization")
    }
}
