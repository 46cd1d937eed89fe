package biz.i20.alridor.ui.activity.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import biz.i20.alridor.application.ZalveroApplication
import biz.i20.alridor.settings.SettingsManager

/**
 * Asks for an app update when the project's update settings name a newer build than this one:
 * a dialog with the settings' title, message and button, the button opening the settings' link.
 * Shown once per target version in a process.
 */
object AppUpdateChecker {
    private var promptedVersion = 0

    fun checkForUpdate(activity: Activity) {
        val update = SettingsManager.Companion.current.update?.android ?: return
        val target = update.targetProjectVersion
        if (target <= ZalveroApplication.getInstance().config.versionCode || target == promptedVersion) return
        promptedVersion = target
        AlertDialog.Builder(activity)
            .setTitle(update.title)
            .setMessage(update.message)
            .setPositiveButton(update.button) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.link)))
            }
            .show()
    }
}
