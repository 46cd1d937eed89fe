package biz.i20.alridor.application

/**
 * The build's identity as the platform Application hands it to the delegate.
 */
class ZalveroConfig(
    val versionName: String,
    val versionCode: Int,
    val packageName: String,
    val flavorName: String
) {
    /** The number that marks a new build: the version code. */
    val buildVersion: Int
        get() = versionCode
}
