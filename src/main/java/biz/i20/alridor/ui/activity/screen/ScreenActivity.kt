/*
 * Hosts one screen component inside a navigation controller (drawer, bottom tabs or none) and
 * forwards lifecycle callbacks, events, pushes and back presses to both. createIntent registers
 * the screen model in ModelRegistry under a counter id, and onCreate resolves it through
 * ScreenComponentHelper. onCreate then restores the menu flags, picks the controller and builds
 * the component. The overridden setContentView nests the component view inside the controller's
 * content container, so navigationController must be assigned before it runs. replaceScreen swaps
 * the component in place while keeping the activity and its controller.
 */
package biz.i20.alridor.ui.activity.screen

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import biz.alridor.ids.AnimIds
import biz.alridor.ids.ViewIds
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent
import biz.i20.alridor.a0.c.b.topbar.TopBarBuilder
import biz.i20.alridor.session.SessionManager
import biz.i20.alridor.action.handler.dialog.DialogManager
import biz.i20.alridor.component.factory.ScreenComponentFactory
import biz.i20.alridor.action.queue.ScreenNavigator
import biz.i20.alridor.action.message.BaseNotification
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.attach.Event
import biz.i20.alridor.event.mode.MenuMode
import biz.i20.alridor.application.ZalveroApplication
import biz.i20.alridor.ui.activity.screen.audio.AudioPlayerDialog
import biz.i20.alridor.ui.activity.screen.debug.DebugMenu
import biz.i20.alridor.ui.activity.screen.navigation.ScreenController
import biz.i20.alridor.ui.activity.screen.controller.tabs.BottomTabsController
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController
import biz.i20.alridor.ui.activity.screen.navigation.none.NoneController
import biz.i20.alridor.alert.ui.AlertFragment
import biz.i20.data.database.content.media.AudioContent
import biz.i20.data.database.wrapper.ScreenModel
import timber.log.Timber.d
import app.access.RealmEntityStore
import app.store.ModelRegistry
import app.ui.util.AttributeDimensionReader

class ScreenActivity : AppCompatActivity() {
    /**
     * Receives onStart, onStop, onPause and onResume from this activity, and builds its menu in
     * finishSetup.
     */
    private val lifecycleObserver = DebugMenu(this)
    /**
     * Read from the intent in onCreate before createComponent, which copies it onto the model as
     * addCloseButton; it also selects the exit animation in finish.
     */
    private var modal: Boolean = false
    lateinit var navigationController: ScreenController
    private var addMenuButton: Boolean = false
    lateinit var currentComponent: ScreenComponent
    private var openedFromListMenu: Boolean = false

    private fun createComponent(compObj: ScreenModel): ScreenComponent {
        val component =  ScreenComponentFactory.INSTANCE.create(compObj, this)
        // After the screen's constructor, which may set the screen's name, template or own top bar
        TopBarBuilder.instance.addTopBar(compObj)
        compObj.putValue("addCloseButton", modal)
        return component
    }

    /**
     * With a saved bundle, both flags come from the values written in onSaveInstanceState.
     * Otherwise they come from the model, where the menu button is on if either addMenuButton or
     * IS_FROM_MENU is true.
     */
    private fun restoreState(model: ScreenModel, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.apply {
                addMenuButton = getBoolean(KEY_ADD_MENU_BUTTON)
                openedFromListMenu = getBoolean(KEY_OPENED_FROM_LIST_MENU)
            }
        } else {
            model.apply {
                addMenuButton = getBoolean(KEY_ADD_MENU_BUTTON, false) || getBoolean("IS_FROM_MENU", false)
                openedFromListMenu = getBoolean(KEY_OPENED_FROM_LIST_MENU, false)
                // Puts null under the list-menu key after reading it, so the flag is not carried
                // along with the model.
                put(KEY_OPENED_FROM_LIST_MENU, null)
            }
        }
    }

    /**
     * No menu unless addMenuButton is set or the model's version equals the configured start
     * screen id. Example: addMenuButton false, version equal to startScreenId, TAB_BAR mode and
     * openedFromListMenu true gives NoneController. The same case with openedFromListMenu false
     * gives BottomTabsController.
     */
    private fun createNavigationController(model: ScreenModel): ScreenController {
        val settingsManager = SettingsManager.Companion.current
        val startScreenId = settingsManager.storage.startScreenId
        val isStartScreen = model.version == startScreenId
        val showMenu = addMenuButton || isStartScreen
        if (!showMenu) {
            return NoneController(this)
        }

        return when (settingsManager.getMenuType()) {
            MenuMode.HAMBURGER -> DrawerController(this)
            MenuMode.TAB_BAR -> if (openedFromListMenu) {
                // never show tab bar for screen from list menu
                NoneController(this)
            } else BottomTabsController(this)
            MenuMode.ONE, MenuMode.NO_MENU -> NoneController(this)
        }
    }

    /**
     * Only called when leaving picture-in-picture; closes the screen if the new width is below the
     * minimum read through AttributeDimensionReader.
     */
    private fun finishIfTooNarrow(newConfig: Configuration) {
        if (newConfig.screenWidthDp < AttributeDimensionReader.getMinWidthDp(this)) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        if (modal) {
            // Runs after super.finish() so it replaces the default exit transition; only modal
            // screens slide out upward.
            overridePendingTransition(AnimIds.stay, AnimIds.slide_out_up)
        }
    }

    /**
     * @return True if push controller has been actually triggered.
     */
    fun handlePushController(pushController: BaseNotification): Boolean {
        // listOf evaluates both calls before any, so the controller still gets the push when the
        // component already handled it; the result is true if either did.
        return listOf(
            currentComponent.handlePush(pushController),
            navigationController.handlePush(pushController),
        ).any { handled -> handled }
    }

    fun isModal(): Boolean {
        return modal
    }

    fun dispatchEvent(event: Event) {
        // The component receives the event before the navigation controller.
        currentComponent.dispatchEvent(event)
        navigationController.onEvent(event)
    }

    companion object {
        private const val KEY_MODAL = "EXTRA_MODAL"
        private const val KEY_ADD_MENU_BUTTON = "addMenuButton"
        private const val KEY_COMPONENT_GENERATED_ID = "STATE_COMPONENT_GENERATED_ID"
        private const val KEY_OPENED_FROM_LIST_MENU = "openedFromListMenu"
        private const val KEY_SCREEN_NUM = "EXTRA_SCREEN_NUM"

        /**
         * Process-wide counter raised once per createIntent and never reset; the first intent gets
         * 1, which isFirstScreen relies on.
         */
        var SCREEN_NUM = 0

        /**
         * Runs once when the class is first loaded, before any instance inflates vector resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun createIntent(context: Context, screen: ScreenModel,
            modal: Boolean = false): Intent {
            SCREEN_NUM = SCREEN_NUM + 1
            // The model itself never goes into the Intent, only this id. At this point the
            // generated-id extra and the screen-number extra carry the same value.
            val generatedId = SCREEN_NUM
            // the model is handed over to the new activity through the registry
            ModelRegistry.instance.registerModel(generatedId, screen)
            return Intent(context, ScreenActivity::class.java).apply {
                putExtra("EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID", generatedId)
                putExtra(KEY_MODAL, modal)
                putExtra(KEY_SCREEN_NUM, SCREEN_NUM)
            }
        }
    }

    private fun isFirstScreen(): Boolean {
        // True only for the intent that received 1; an intent without the extra reads -1, giving
        // false.
        return intent.getIntExtra(KEY_SCREEN_NUM, -1) == 1
    }

    /**
     * Called at the end of onCreate. The session's onForeground runs only on the first screen,
     * while a pending dialog is offered to every new screen.
     */
    fun finishSetup() {
        currentComponent.updateView()
        lifecycleObserver.buildMenu()
        if (isLaunchedFirst()) {
            SessionManager.getInstance().sessionCache.onForeground()
        }
        DialogManager.instance.showPendingDialog(this)
    }

    // <editor-fold desc="Navigation widgets">
    val stackNavigator: BottomTabsController?
        get() = navigationController as? BottomTabsController

    /**
     * Runs on the UI thread and drives the old component through pause, stop and destroy. The new
     * component gets a fresh Bundle and goes through create, view and start to resume. The
     * navigation controller is kept, so new menu flags read by restoreState do not change its
     * type.
     */
    fun replaceScreen(newScreenObj: ScreenModel) {
        runOnUiThread {
            // Destroy.
            currentComponent.onPause()
            currentComponent.onStop()
            currentComponent.onDestroy()

            // A null bundle forces the flags to be read from the new model.
            restoreState(newScreenObj, null)
            if (isModal()) {
                // Cleared before createComponent, so the new model gets addCloseButton false.
                setModal(false)
            }

            // Create
            val newComponent = createComponent(newScreenObj)
            currentComponent = newComponent
            newComponent.onCreate(Bundle())
            val container = navigationController.getContentContainer()
            // Empties the container so only the new component's view remains.
            container.removeAllViews()
            val innerView = newComponent.getOrCreateView(this, container)
            container.addView(innerView)
            newComponent.onViewCreated(innerView)
            newComponent.onStart()
            newComponent.onResume()

            // hide navigation in case it was shown
            getHamburgerNavigator()?.setDrawerOpen(false)
        }
    }
    // </editor-fold desc="Navigation widgets">

    // <editor-fold desc="Lifecycle">
    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by the application before the activity uses it.
        super.attachBaseContext(ZalveroApplication.getInstance().wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d("Lifecycle ${hashCode()} create")

        val helper = ScreenComponentHelper
        helper.configureWindow(this)

        getSupportFragmentManager().beginTransaction().apply {
            val fragment = AlertFragment.Companion.create()
            replace(ViewIds.alert_overlay, fragment)
            commit()
        }

        // Must be read before createComponent, which copies it onto the model.
        modal = intent.getBooleanExtra(KEY_MODAL, false)

        val screenModel = helper.resolveComponent(savedInstanceState, this)
        restoreState(screenModel, savedInstanceState)
        navigationController = createNavigationController(screenModel)
        // The controller is built before setContentView below, whose override needs it.
        navigationController.onRestore(savedInstanceState)

        ScreenNavigator.registerScreen(this, screenModel)
        currentComponent = createComponent(screenModel)
        // An empty Bundle replaces a missing saved state, so the component never receives null.
        currentComponent.onCreate(savedInstanceState ?: Bundle())
        val container = findViewById<ViewGroup>(android.R.id.content)
        // The system content frame is only passed as the inflation parent; the overridden
        // setContentView re-parents the view.
        val componentView = currentComponent.getOrCreateView(this, container)
        setContentView(componentView)

        finishSetup()
    }

    override fun onStart() {
        super.onStart()
        currentComponent.onStart()
        navigationController.onStart()
        lifecycleObserver.onStart()
    }

    private fun isLaunchedFirst(): Boolean {
        return isFirstScreen()
    }

    override fun onStop() {
        super.onStop()
        d("Lifecycle ${hashCode()} stop")
        lifecycleObserver.onStop()
        currentComponent.onStop()
        navigationController.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        currentComponent.onSaveInstanceState(outState)
        // Besides the component's own state, saves the model id and the two menu flags that
        // restoreState reads back.
        outState.putInt(KEY_COMPONENT_GENERATED_ID, currentComponent.componentObject.modelId)
        outState.putBoolean(KEY_ADD_MENU_BUTTON, addMenuButton)
        outState.putBoolean(KEY_OPENED_FROM_LIST_MENU, openedFromListMenu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only bottom tabs reselect their initial tab; other controllers make the cast null.
        stackNavigator?.selectInitialTab()
    }

    override fun onPause() {
        super.onPause()
        d("Lifecycle ${hashCode()} pause")
        currentComponent.onPause()
        navigationController.onPause()
        lifecycleObserver.onPause()
    }

    override fun onResume() {
        super.onResume()
        d("Lifecycle ${hashCode()} resume")
        currentComponent.onResume()
        navigationController.onResume()
        lifecycleObserver.onResume()

        AppUpdateChecker.checkForUpdate(this)

        // The update check and the session resume run on every resume, not just the first.
        SessionManager.getInstance().resume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentComponent.onConfigurationChanged(newConfig)
    }

    override fun onBackPressed() {
        // The controller gets the press first. Otherwise the screen is popped only when the
        // component is not busy, and a press while busy is ignored.
        if (navigationController.handleBackPressed()) {
            // Drawer handled press.
        } else {
            if (!currentComponent.isBusy) {
                ScreenNavigator.popComponent(this)
            }
        }
    }

    /**
     * super runs first, then also passes low memory on to the component and the controller.
     */
    override fun onLowMemory() = super.onLowMemory().also {
        currentComponent.onLowMemory()
        navigationController.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        d("Lifecycle ${hashCode()} destroy")
        // The screen is removed from ScreenNavigator before its component is destroyed.
        ScreenNavigator.unregisterScreen(this)
        currentComponent.onDestroy()
            navigationController.onDestroy()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            ScreenNavigator.pipScreen(this)
        } else {
            ScreenNavigator.unpip(this)
            // After unpip, a window narrower than the minimum closes the screen. The component is
            // still told of the mode change below in either branch.
            finishIfTooNarrow(newConfig)
        }
        d("onPictureInPictureModeChanged ${isInPictureInPictureMode}, $newConfig")

        currentComponent.onMultiWindowModeChanged(isInPictureInPictureMode, newConfig)
    }
    // </editor-fold desc="Lifecycle">

    fun reloadScreen() {
        val model = currentComponent.componentObject
        // Looks the model up again by its id and rebuilds the screen from it; if nothing is found,
        // nothing changes.
        RealmEntityStore.findUserByGeneratedId(model.modelId)?.let(this::replaceScreen)
    }


    override fun setContentView(view: View) {
        super.setContentView(view)
        // Resolves to the Int overload, not this method. The layout replaces the content set just
        // before, which detaches view so it can be added again below.
        setContentView(LayoutIds.screen_activity)
        val container = findViewById<ViewGroup>(ViewIds.navigation_container)!!
        // The controller's view goes into the navigation container, and the component view goes
        // into the controller's own content container.
        val navView = navigationController.createView(this, container)
        container.addView(navView)
        navigationController.onViewShown(navView)

        navigationController.getContentContainer().addView(view)
    }

    fun showAudioList(audios: List<AudioContent>, startId: Int = 0) {
        // startId defaults to 0 and is passed unchanged to the dialog.
        AudioPlayerDialog.newInstance(audios, startId).show(getSupportFragmentManager(), null)
    }

    fun getHamburgerNavigator(): DrawerController? = navigationController as? DrawerController

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The finishedComponent extra is passed as null when no result data came back.
        currentComponent.onActivityResult(requestCode, resultCode, data, data?.getStringExtra("finishedComponent"))
        // The keyboard that another screen left open is hidden on return.
        AttributeDimensionReader.hideKeyboard(this)
    }

    override fun toString(): String {
        return super.toString()
    }

    fun setModal(bool: Boolean) { modal = bool }
}
