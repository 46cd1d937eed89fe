/*
 * Keeps an ordered list of per-URI snapshots plus a map of running upload subscriptions keyed by
 * URI. Every change replaces the snapshot for that URI and pushes a copy of the list through a
 * BehaviorSubject, so a new observer gets the latest list at once. An upload marks its entry
 * LOADING and later sets it to LOADED with the image or to ERROR, on the main thread. Removing or
 * clearing disposes the running uploads.
 */
package biz.i20.alridor.assetqueue

import android.content.Context
import android.net.Uri
import biz.i20.alridor.api.dto.request.MediaAsset
import biz.i20.alridor.asset.upload.AssetUploader
import biz.i20.alridor.asset.vm.LoadState
import biz.i20.data.database.content.media.ImageContent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.io.File

/**
 * Uploads picked images as image assets, one upload per file, and publishes the list of their
 * states after every change. A failed upload stays in the list until it is retried or removed.
 */
class AssetQueue(context: Context) {

    private val uploader = AssetUploader<ImageContent>(MediaAsset.AssetType.IMAGE, ::ImageContent)
    private val processes = mutableListOf<AssetProcess>()
    /**
     * Holds at most one upload per URI, because upload disposes any earlier one before starting.
     */
    private val uploads = mutableMapOf<Uri, Disposable>()
    private val subject = BehaviorSubject.createDefault<List<AssetProcess>>(emptyList())

    /**
     * Returns a copy, so callers cannot change the queue's list.
     */
    val assetProcesses: List<AssetProcess>
        get() = processes.toList()

    fun observeProcesses(): Observable<List<AssetProcess>> = subject.hide()

    fun hasProcesses(): Boolean = processes.isNotEmpty()

    /**
     * An empty queue does not count as all loaded.
     */
    fun isAllLoaded(): Boolean = processes.isNotEmpty() && processes.all { it.status == LoadState.LOADED }

    fun addAsset(uri: Uri) {
        // The entry must be in the list before the upload starts, because replace only updates
        // entries that already exist.
        processes += AssetProcess(uri)
        upload(uri)
    }

    fun retryProcess(process: AssetProcess) {
        // Only URIs still in the list are retried, so retrying a removed process does nothing.
        if (processes.any { it.uri == process.uri }) upload(process.uri)
    }

    fun removeProcess(process: AssetProcess) {
        uploads.remove(process.uri)?.dispose()
        processes.removeAll { it.uri == process.uri }
        publish()
    }

    fun clear() {
        uploads.values.forEach { it.dispose() }
        uploads.clear()
        processes.clear()
        publish()
    }

    private fun upload(uri: Uri) {
        // Disposing the previous upload stops a stale result from overwriting the new attempt.
        uploads.remove(uri)?.dispose()
        replace(AssetProcess(uri, LoadState.LOADING))
        // The URI's path is used directly as the file path to upload.
        uploads[uri] = uploader.uploadAndGetAsset(File(uri.path.orEmpty()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ replace(AssetProcess(uri, LoadState.LOADED, it)) }, {
                Timber.e(it)
                replace(AssetProcess(uri, LoadState.ERROR))
            })
    }

    private fun replace(process: AssetProcess) {
        val index = processes.indexOfFirst { it.uri == process.uri }
        // A URI that is not in the list is ignored and nothing is published.
        if (index >= 0) {
            processes[index] = process
            publish()
        }
    }

    /**
     * Sends a copy, so subscribers never see later changes to the internal list.
     */
    private fun publish() = subject.onNext(processes.toList())
}
