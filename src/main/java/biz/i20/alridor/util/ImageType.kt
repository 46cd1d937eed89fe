/*
 * Names the kinds of branded images, each paired with a fixed machine name string that
 * getMachineName returns unchanged.
 */
package biz.i20.alridor.util

enum class ImageType(
    private val machineName: String
) {
    ABOUT_APP("aboutapp"),
    APP_LOGO("applogo"),
    BACKGROUND_APP("backgroundapp"),
    COMPANY_LOGO("companylogo"),
    BROADCAST_APP("broadcastApp"),
    EVENT_HEADER("eventheader"),
    LAUNCH_BACKGROUND("launchbackground"),
    MENU_HEADER("menuheader");

    fun getMachineName(): String {
        return machineName
    }
}
