/*
 * Builds a debug drawer for a screen activity, but only while the debug preference is on.
 * Otherwise buildMenu returns early. When it runs, it puts together app-specific actions and
 * library-provided modules into a single DebugDrawer. The app-specific actions are resetting the
 * app, opening a web component or a chosen component directly, editing settings, inspecting
 * network requests, and toggling Protobrain request debugging. The library-provided modules show
 * the clock, device, build, settings and log information. A "Debug enabled" switch is placed first
 * in the drawer. Its listener and the reset action both restart the app after changing state. The
 * lifecycle methods check the same preference and then do nothing further.
 */
package biz.i20.alridor.ui.activity.screen.debug

import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.debug.DebugSheet
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.DebugPrefs
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.stream.VideoStreamManager
import biz.i20.alridor.stream.FavoritesKt.showFavoritesInActivity
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.PrefSwitchItem
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject
import io.palaima.debugdrawer.actions.ButtonAction
import io.palaima.debugdrawer.commons.SettingsModule
import io.palaima.debugdrawer.timber.TimberModule

class DebugMenu(private val screen: ScreenActivity) {
    /**
     * Null until buildMenu runs with debug on. The launch-component action uses it to close the
     * drawer before showing its dialog.
     */
    private var debugMenu: io.palaima.debugdrawer.DebugDrawer? = null

    /**
     * Saves the flag and then restarts the app, so the new value applies from a fresh start.
     */
    private object DebugFlagListener : PrefSwitchItem.ToggleListener {
        override fun onChanged(isEnabled: Boolean) {
            DebugPrefs.INSTANCE.setDebug(isEnabled)
            ActivityNavigator.INSTANCE.restartApp()
        }
    }

    /**
     * Clears the API cache, switches the current user to its own unique number and resets video
     * streams. The restart comes last, so the app starts again only after all of this state has
     * been reset.
     */
    private object ResetAppAction : ButtonAction.Listener {
        override fun onClick() {
            ZalveroApiManager.current.clearCache()
            UserManager.Companion.current.let { it.switchUser(it.uniqueNumber) }
            VideoStreamManager.reset()
            ActivityNavigator.INSTANCE.restartApp()
        }
    }


    /**
     * Only stores the setting and does not restart the app.
     */
    private object ProtobrainDebugListener : PrefSwitchItem.ToggleListener {
        override fun onChanged(isEnabled: Boolean) {
            ProtobrainSettings.Companion.current.setDebugRequests(isEnabled)
        }
    }

    fun buildMenu() {
        if (!DebugPrefs.INSTANCE.isDebug()) {
            return
        }
        val resetApp = ButtonAction("Reset app", ResetAppAction)
        val protobrainDebug =
            PrefSwitchItem("shouldDebugProtobrainRequests", ProtobrainDebugListener, false).apply {
                setPendingValue(ProtobrainSettings.Companion.current.isDebugRequests)
            }
        // Component type names that are passed to typeAction. The dialog's positions follow the
        // order of this list.
        val launchToItemItems = listOf(
            "qrScanner",
            "CHANNEL_CREATE",
            "settings",
            "INPUT_CODE",
            "auth",
            "MEETING_CREATE",
            "MEETING_LIST"
        )
        val launchToItem = ButtonAction(
            "Launch component directly",
            ButtonAction.Listener {
                debugMenu?.closeDrawer()
                val baseDialog = Dialogs.INSTANCE.createBaseDialog(screen)
                // -1 means no item is preselected. The chosen position indexes back into
                // launchToItemItems, and the dialog is dismissed before navigating.
                baseDialog.setSingleChoiceItems(launchToItemItems.toTypedArray(), -1, { d: android.content.DialogInterface, position: Int ->
                    d.dismiss()
                    showFavoritesInActivity(
                        NavigationActions.instance.typeAction(launchToItemItems[position]),
                        screen
                    )
                })
                baseDialog.show()
            }
        )
        val openEditSettings = ButtonAction("Edit settings", ButtonAction.Listener {
            DebugSheet().show(screen.getSupportFragmentManager(), "settings")
        })

        val inspectNetworkRequests = ButtonAction("Inspect network requests", ButtonAction.Listener {
            // Opens Chuck's viewer of captured HTTP requests.
            val intent = com.readystatesoftware.chuck.Chuck.getLaunchIntent(screen)
            screen.startActivity(intent)
        })
        val debugOptionsGroup = io.palaima.debugdrawer.actions.ActionsModule(launchToItem, openEditSettings, inspectNetworkRequests)
        val webWindowItem = ButtonAction("WebComponent", ButtonAction.Listener {
            // Builds a screen model in code with a single "content" region holding one "web"
            // component whose link value is set. It is then opened through nextWithPayload.
            val screenModel = ScreenModel().apply {
                type = "screen"
                addRegion(RegionWrapper("content").apply {
                    addComponent(
                        ViewComponentObject().apply {
                            type = "web"
                            putValue("link", "https://google.com/")
                        }
                    )
                })
            }
            showFavoritesInActivity(
                NavigationActions.instance.nextWithPayload(screenModel),
                screen
            )
        })

        val webWindowGroup = io.palaima.debugdrawer.actions.ActionsModule(webWindowItem)
        // The order of this list is the order in which the modules appear in the drawer.
        val group = mutableListOf<io.palaima.debugdrawer.base.DebugModule>(
            ClockController(),
            io.palaima.debugdrawer.actions.ActionsModule(resetApp),
            webWindowGroup,
            debugOptionsGroup,
            io.palaima.debugdrawer.actions.ActionsModule(protobrainDebug),
            io.palaima.debugdrawer.commons.DeviceModule(),
            io.palaima.debugdrawer.commons.BuildModule(),
            SettingsModule(),
            TimberModule()
        )


        if (DebugPrefs.INSTANCE.isDebug()) {
            // Inserting at index 0 places the "Debug enabled" switch above every other module.
            group.add(
                0, io.palaima.debugdrawer.actions.ActionsModule(
                    PrefSwitchItem("Debug enabled", DebugFlagListener).apply {
                        setPendingValue(DebugPrefs.INSTANCE.isDebug())
                    }
                )
            )
        }
        val debugMenuBuilder = io.palaima.debugdrawer.DebugDrawer.Builder(screen)
        debugMenuBuilder.modules(*group.toTypedArray())
        // Stored so that the launch-component action can close the drawer.
        debugMenu = debugMenuBuilder.build()
    }

    fun onResume(){
        // Matches the guard in buildMenu. The built DebugDrawer (0.8.0) follows the activity's
        // lifecycle through the callbacks its build() registers, so nothing is forwarded.
        if(!DebugPrefs.INSTANCE.isDebug()) return
    }

    /**
     * Only returns early when debug is off; otherwise it does nothing further, like the other
     * lifecycle methods here.
     */
    fun onPause(){
        if(!DebugPrefs.INSTANCE.isDebug()) return
    }

    fun onStart(){
        if(!DebugPrefs.INSTANCE.isDebug()) return
    }

    fun onStop(){
        if(!DebugPrefs.INSTANCE.isDebug()) return
    }

}
