package biz.i20.alridor.util.storage.cache

import biz.i20.alridor.util.folders.Folder
import biz.i20.alridor.util.folders.ImageFolder

/**
 * The folder of one app instance; the images downloaded for the instance are kept in its
 * "images" folder.
 */
class ImageCache(parent: Folder, name: String) : Folder(parent, name) {

    fun getImageFolder(): ImageFolder = ImageFolder(this)
}
