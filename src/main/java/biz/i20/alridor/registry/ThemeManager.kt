/*
 * Stores theme colors as ARGB ints in shared preferences obtained for the given AppInstance, and
 * notifies subscribers when a theme is applied. A theme is a ValueRegistry deserialized from JSON,
 * taken from the saved PREFERENCES_THEME_JSON entry or else the theme.json asset. applyTheme
 * writes or removes the key of every ColorType, fills some missing colors from related ones, and
 * then emits on the subject. Readers use getColor or the observe methods, and instances come from
 * the companion AppInstanceCache.
 */
package biz.i20.alridor.registry

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import app.util.AppUtils as AssetUtils
import app.prefs.PreferenceStore
import app.ui.util.AttributeDimensionReader

import biz.alridor.ids.R
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.saas.AppInstance
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.Util
import biz.i20.alridor.util.cache2.AppInstanceCache

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.math.max

class ThemeManager(
    appInstance: AppInstance
) : PreferenceStore(AppUtils.INSTANCE.getSharedPreferences("ThemeManager", appInstance)) {

    /**
     * A PublishSubject replays nothing, so late subscribers miss earlier applies;
     * observeColorWithInitial prepends the current value for that reason.
     */
    private val onThemeChanged: PublishSubject<ThemeManager> = PublishSubject.create()

    /**
     * This mutates the caller's registry, so the green default is both stored and kept in that
     * registry.
     */
    private fun putDefaultColor(theme: ValueRegistry) {
        val defaultColor = ColorType.ADDITIONAL_ELEMENTS_COLOR.colorKey
        if (!theme.containsKey(defaultColor)) {
            theme.put(defaultColor, HexColor("#00c043"))
        }
    }

    enum class ColorType(val colorKey: String) {
        SEPARATE_BASE_COLOR("separateBaseColor"),
        MENU_ELEMENT_BACKGROUND_COLOR("menuElementBackgroundColor"),
        MENU_ELEMENT_TINT_COLOR("menuElementTintColor"),
        BASE_DARK_COLOR("baseDarkColor"),
        TINT_COLOR("tintColor"),
        LOADER_COLOR("loaderColor"),
        START_LOADER_COLOR("startLoaderColor"),
        EMPTY_TEXT_COLOR("emptyTextColor"),
        CLOSED_TINT_COLOR("closedTintColor"),
        BASE_COLOR("baseColor"),
        GRADIENT_END_COLOR("gradientEndColor"),
        GRADIENT_START_COLOR("gradientStartColor"),
        SEPARATE_TABLE_COLOR("separateTableColor"),
        TABLE_VIEW_CELL_SELECTOR_COLOR("tableViewCellSelectColor"),
        ACTIVE_INDOOR_COLOR("activeIndoorColor"),
        PASSIVE_INDOOR_COLOR("passiveIndoorColor"),
        ELEMENT_DEFAULT_TINT_COLOR("elementDefaultTintColor"),
        MENU_TINT_COLOR("menuTintColor"),
        SAAS_MENU_BUTTON_COLOR("saasMenuButtonColor"),
        STATUS_BAR_COLOR("statusBarColor"),
        ADDITIONAL_ELEMENTS_COLOR("additionalElementColor"),
        BUTTON_EVENT_COLOR("buttonEventColor"),
    }

    /**
     * Uses the stored element default tint when present, otherwise builds the list from the
     * saas_blue resource.
     */
    val defaultTintList: ColorStateList
        get() {
            val elementDefaultTint = ColorType.ELEMENT_DEFAULT_TINT_COLOR
            return if (hasColor(elementDefaultTint)) {
                getColorStateList(elementDefaultTint)
            } else {
                createColorStateList(ContextCompat.getColor(appContext(), R.color.saas_blue))
            }
        }

    /**
     * The pressed color gets a light overlay on dark colors and a dark overlay on light ones so it
     * stays visible.
     */
    fun createColorStateList(color: Int): ColorStateList {
        val colorPressed =
            ColorUtils.compositeColors(
                Color.parseColor("#32${
                    if (AttributeDimensionReader.isDarkColor(
                            color,
                        )
                    ) "ffffff" else "000000"
                }"), color
            )
        val colorDisabled =
            ColorUtils.compositeColors(Color.parseColor("#88ffffff"), color)
        // ColorStateList takes the first matching state set, so the empty set must stay last as
        // the catch-all, and pressed wins over disabled.
        val states = listOf(
            intArrayOf(android.R.attr.state_pressed) to colorPressed,
            intArrayOf(-android.R.attr.state_enabled) to colorDisabled,
            intArrayOf() to color
        )
        return ColorStateList(
            states.map { it.first }.toTypedArray(),
            states.map { it.second }.toIntArray()
        )
    }

    fun getColorStateList(colorType: ColorType): ColorStateList {
        return createColorStateList(getColor(colorType))
    }

    /**
     * An absent key yields 0, which is transparent black, and applyFallbackColor can copy that 0.
     */
    fun getColor(type: ColorType): Int {
        return getInt(type.colorKey, 0)
    }

    fun hasColor(type: ColorType) = contains(type.colorKey)

    fun applyTheme(theme: ValueRegistry) {
        putDefaultColor(theme)
        // Keys missing from the new theme are removed, so colors from a previously applied theme
        // do not survive.
        ColorType.values().forEach {
            val colorKey = it.colorKey
            if (theme.containsKey(colorKey)) {
                put(colorKey, theme.getValue(colorKey).toArgb())
            } else {
                remove(colorKey)
            }
        }
        // For this project the loader color is overridden whatever the theme says, before the
        // fallbacks run.
        if (AppUtils.isCurrentProject("fmsh")) {
            val saasColor =
                ContextCompat.getColor(appContext(), R.color.saas_blue)
            put(ColorType.LOADER_COLOR.colorKey, saasColor)
        }
        // Order matters: LOADER_COLOR is resolved before the colors that fall back to it, and
        // MENU_TINT_COLOR before MENU_ELEMENT_TINT_COLOR. With no TINT_COLOR, the chain stores 0.
        applyFallbackColor(ColorType.LOADER_COLOR, ColorType.TINT_COLOR)
        applyFallbackColor(ColorType.START_LOADER_COLOR, ColorType.LOADER_COLOR)
        applyFallbackColor(ColorType.EMPTY_TEXT_COLOR, ColorType.LOADER_COLOR)
        applyFallbackColor(ColorType.SAAS_MENU_BUTTON_COLOR, ColorType.TINT_COLOR)
        applyFallbackColor(ColorType.MENU_TINT_COLOR, ColorType.TINT_COLOR)
        applyFallbackColor(ColorType.MENU_ELEMENT_TINT_COLOR, ColorType.MENU_TINT_COLOR)
        // Emitted only after every preference is written, so subscribers read the complete new
        // theme.
        onThemeChanged.onNext(this)
    }

    private fun applyFallbackColor(type: ColorType, fallbackType: ColorType) {
        if (!hasColor(type)) {
            put(type.colorKey, getColor(fallbackType))
        }
    }

    fun applyThemeJson(themeJsonString: String) {
        // Gson returns null for empty input, in which case nothing is applied and no change is
        // emitted.
        Util.gson.fromJson(themeJsonString, ValueRegistry::class.java)?.let {
            applyTheme(it)
        }
    }

    fun loadTheme(ctx: Context) {
        applyThemeJson(getThemeJson(ctx))
    }

    /**
     * A saved JSON takes precedence; a blank saved value falls back to the bundled asset.
     */
    fun getThemeJson(ctx: Context): String {
        return getStringOrDefault("PREFERENCES_THEME_JSON", "").ifBlank {
            AssetUtils.instance.readAsset(ctx, "theme.json")
        }
    }

    /**
     * Emits on every apply, even when this particular color did not change.
     */
    fun observeColorChange(colorType: ColorType): Observable<Int> = onThemeChanged().map {
        it.getColor(colorType)
    }

    fun observeColorWithInitial(colorType: ColorType): Observable<Int> {
        // The just value is emitted first on subscribe, then each later change.
        return Observable.merge(Observable.just(getColor(colorType)), observeColorChange(colorType))
    }

    /**
     * Emits the same ThemeManager instance, which never changes identity, after every apply.
     */
    fun onThemeChanged(): Observable<ThemeManager> = onThemeChanged.hide()

    /**
     * Only stores the JSON; colors change after loadTheme or applyTheme is called.
     */
    fun saveTheme(theme: ValueRegistry) {
        Util.gson.toJson(theme).apply(::saveThemeJson)
    }

    fun saveThemeJson(themeJsonString: String) {
        put("PREFERENCES_THEME_JSON", themeJsonString)
    }

    companion object : AppInstanceCache<ThemeManager>(::ThemeManager) {
        /**
         * Alpha is kept and each channel is clamped at 0, so 0xFF102030 becomes 0xFF000010.
         */
        fun darken(color: Int): Int {
            return Color.argb(
                Color.alpha(color),
                max(Color.red(color) - 0x20, 0),
                max(Color.green(color) - 0x20, 0),
                max(Color.blue(color) - 0x20, 0)
            )
        }
    }
}
