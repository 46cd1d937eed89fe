package biz.i20.alridor.assetqueue

import android.net.Uri
import biz.i20.alridor.asset.vm.LoadState
import biz.i20.data.database.content.media.ImageContent

/**
 * One picked file on its way to the server: a snapshot of its state. The queue replaces it with a
 * new snapshot on every change, so lists of snapshots can be compared.
 */
data class AssetProcess(
    val uri: Uri,
    val status: LoadState = LoadState.IDLE,
    val assetImage: ImageContent? = null
)
