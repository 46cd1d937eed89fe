package biz.i20.alridor.util.folders

import android.content.Context
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.alridor.util.storage.cache.ImageCache
import java.io.File

/**
 * The app's folders on disk: the root directory (the app's files directory) and one folder per
 * app instance under it, named by the instance id.
 */
object FileStore {

    fun getRootDirectory(ctx: Context): File = ctx.filesDir

    fun forInstance(instance: AppInstance): ImageCache =
        ImageCache(Folder(null, getRootDirectory(appContext()).path), "instance_" + instance.info.id)

    /** The folder of the app instance that is open now. */
    fun defaultStore(): ImageCache = forInstance(ZalveroServerInfoStorage.toCondition())
}
