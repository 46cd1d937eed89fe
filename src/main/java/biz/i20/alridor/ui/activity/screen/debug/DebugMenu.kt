package biz.i20.alridor.ui.activity.screen.debug

import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.debug.DebugSheet
import biz.i20.alridor.session.ActivityNavigator
import biz.i20.alridor.session.DebugPrefs
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.stream.VideoStreamManager
import biz.i20.alridor.stream.showFavoritesInActivity
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.PrefSwitchItem
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.data.database.wrapper.RegionWrapper
import biz.i20.data.database.wrapper.ScreenModel
import biz.i20.data.database.wrapper.ViewComponentObject
import g.c.a.f.c_2
import g.c.a.h.e_2
import g.c.a.i.d_2

class DebugMenu(private val screen: ScreenActivity) {
    private var debugMenu: g.c.a.a? = null

    private object DebugFlagListener : PrefSwitchItem.ToggleListener {
        override fun onChanged(isEnabled: Boolean) {
            DebugPrefs.setDebug(isEnabled)
            // The menu is only assembled in buildMenu, so the app is restarted for the new flag to
            // shape what gets built.
            ActivityNavigator.restartApp()
        }
    }

    private object ResetAppAction : c_2.b {
        override fun a() {
            // The cache is cleared, the user switched and streams reset before the restart, so the
            // relaunched app starts from the cleared state.
            ZalveroApiManager.getInstance().clearCache()
            UserManager.getInstance().switchUser()
            VideoStreamManager.reset()
            ActivityNavigator.restartApp()
        }
    }


    private object ProtobrainDebugListener : PrefSwitchItem.ToggleListener {
        override fun onChanged(isEnabled: Boolean) {
            ProtobrainSettings.getInstance().setDebugRequests(isEnabled)
        }
    }

    fun buildMenu() {
        // Outside debug mode the menu is never built, so debugMenu stays null and the lifecycle
        // methods below do nothing.
        if (!DebugPrefs.isDebug()) {
            return
        }
        val resetApp = c_2("Reset app", ResetAppAction)
        val protobrainDebug =
            PrefSwitchItem("shouldDebugProtobrainRequests", ProtobrainDebugListener, false).apply {
                setPendingValue(ProtobrainSettings.getInstance().isDebugRequests2)
            }
        // The picked position indexes this list, so dialog entries and the names passed to
        // typeAction must stay in the same order.
        val launchToItemItems = listOf(
            "qrScanner",
            "CHANNEL_CREATE",
            "settings",
            "INPUT_CODE",
            "auth",
            "MEETING_CREATE",
            "MEETING_LIST"
        )
        val launchToItem = c_2(
            "Launch component directly",
            c_2.b {
                debugMenu?.a()
                val baseDialog = Dialogs.instance.createBaseDialog(screen)
                baseDialog.q(launchToItemItems.toTypedArray(), -1, { d, position ->
                    d.dismiss()
                    showFavoritesInActivity(
                        NavigationActions.instance.typeAction(launchToItemItems[position]),
                        screen
                    )
                })
                baseDialog.u()
            }
        )
        val openEditSettings = c_2("Edit settings", c_2.b {
            DebugSheet().Y2(screen.u(), "settings")
        })

        val inspectNetworkRequests = c_2("Inspect network requests", c_2.b {
            val intent = f.p.a.a.a(screen)
            screen.startActivity(intent)
        })
        val debugOptionsGroup = g.c.a.f.b(launchToItem, openEditSettings, inspectNetworkRequests)
        val webWindowItem = c_2("WebComponent", c_2.b {
            // A screen with one "content" region holding a single web component that loads the
            // given link.
            val screenModel = ScreenModel().apply {
                type = "screen"
                addRegion(RegionWrapper().apply {
                    name("content")
                    addComponent(
                        ViewComponentObject().apply {
                            type("web")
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

        val webWindowGroup = g.c.a.f.b(webWindowItem)
        val group = mutableListOf<g.c.a.g.a>(
            ClockController(),
            g.c.a.f.b(resetApp),
            webWindowGroup,
            debugOptionsGroup,
            g.c.a.f.b(protobrainDebug),
            g.c.a.h.b(screen),
            g.c.a.h.a(screen),
            e_2(screen),
            d_2()
        )


        // Inserted at index 0 so the debug toggle comes before every other entry.
        if (DebugPrefs.isDebug()) {
            group.add(
                0, g.c.a.f.b(
                    PrefSwitchItem("Debug enabled", DebugFlagListener).apply {
                        // Shows the stored value, so the switch opens in the state the app is
                        // already running with.
                        setPendingValue(DebugPrefs.isDebug())
                    }
                )
            )
        }
        val debugMenuBuilder = g.c.a.a.b(screen)
        debugMenuBuilder.h(*group.toTypedArray())
        debugMenu = debugMenuBuilder.g()
    }

    fun onResume(){
        // Matches the guard in buildMenu; with debug off nothing was built to forward these calls
        // to.
        if(!DebugPrefs.isDebug()) return
        debugMenu?.b()
    }

    fun onPause(){
        if(!DebugPrefs.isDebug()) return
        debugMenu?.c()
    }

    fun onStop(){
        if(!DebugPrefs.isDebug()) return
        debugMenu?.d()
    }

    fun onDestroy(){
        if(!DebugPrefs.isDebug()) return
        debugMenu?.e()
    }

}
