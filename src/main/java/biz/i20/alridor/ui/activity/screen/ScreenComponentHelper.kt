package biz.i20.alridor.ui.activity.screen

import android.os.Bundle
import app.access.RealmEntityStore
import app.store.ModelRegistry
import biz.i20.alridor.registry.ThemeManager
import biz.i20.data.database.wrapper.ScreenModel

/**
 * What [ScreenActivity] does before it builds its screen: the window takes the theme's status bar
 * colour, and the screen model is found again, from the saved state when the activity is
 * recreated, otherwise through the registry key that [ScreenActivity.createIntent] put in the intent.
 */
object ScreenComponentHelper {
    private const val KEY_SAVED_MODEL_ID = "STATE_COMPONENT_GENERATED_ID"
    private const val EXTRA_MODEL_KEY = "EXTRA_SCREEN_COMPONENT_OBJECT_GENERATED_ID"

    fun configureWindow(activity: ScreenActivity) {
        val theme = ThemeManager.current
        if (theme.hasColor(ThemeManager.ColorType.STATUS_BAR_COLOR)) {
            activity.window.statusBarColor = theme.getColor(ThemeManager.ColorType.STATUS_BAR_COLOR)
        }
    }

    fun resolveComponent(savedInstanceState: Bundle?, activity: ScreenActivity): ScreenModel {
        val saved = savedInstanceState?.takeIf { it.containsKey(KEY_SAVED_MODEL_ID) }
            ?.let { RealmEntityStore.findUserByGeneratedId(it.getInt(KEY_SAVED_MODEL_ID)) }
        return saved
            ?: ModelRegistry.instance.getModel(activity.intent.getIntExtra(EXTRA_MODEL_KEY, 0)) as? ScreenModel
            ?: throw IllegalStateException("No screen model for ${activity.intent}")
    }
}
