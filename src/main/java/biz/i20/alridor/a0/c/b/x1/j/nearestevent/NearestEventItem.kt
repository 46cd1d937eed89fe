/*
 * Shows one event as a list card whose subtitle, blinking dot, progress count and colours follow
 * the percentage from AppUtils.getEventProgressPercent. The init block reads the styled event, the
 * first place and the first user from the entity. It also starts a 30-second timer that reruns
 * updateStats on the main thread until onDestroy disposes it. bindData caches two drawables,
 * paints them with the theme colour, fills the binding and calls updateStats, which may repaint
 * them with the event's own colour. buildTarget picks the tap destination.
 */
package biz.i20.alridor.a0.c.b.x1.j.nearestevent

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import biz.alridor.ids.R
import biz.i20.alridor.binding.DownloadItemBinding
import biz.i20.alridor.component.Component
import biz.i20.alridor.a0.c.b.fireevent.FireComponent
import biz.i20.alridor.cardholder.CardViewHolder
import biz.i20.alridor.listitem.BaseListItem
import biz.i20.alridor.session.AppTagManager
import biz.i20.alridor.session.FireAchievements
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.util.AppUtils
import biz.i20.alridor.util.ViewColors
import biz.i20.alridor.util.ViewHelper
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class NearestEventItem(`object`: PageViewModel<*, *>, component: Component?) :
    BaseListItem(`object`, component) {

    /**
     * Taken from currentActivity at construction and used for all resources and strings, not the
     * ctx passed to bindData.
     */
    private val context: Context = currentActivity
    private val refreshTimer: Disposable
    /**
     * Stays null until bindData runs, and updateStats returns early while it is null, so timer
     * ticks before the first bind do nothing.
     */
    private var binding: DownloadItemBinding? = null
    /**
     * Filled on the first cacheProgressFill call only, so later binds keep the first drawable
     * found.
     */
    private var progressFill: GradientDrawable? = null
    private var badgeBackground: GradientDrawable? = null
    private val eventStatus: EntityWrapper?
    private val placeData: EntityWrapper?
    private val userData: EntityWrapper?
    private val isClickable: Boolean = componentObject.getBoolean("IS_CLICKABLE", true)
    private val eventSettings: AppTagManager = AppTagManager.Companion.current
    private val session: SettingsManager = SettingsManager.Companion.current

    /**
     * The layout must give the bar a LayerDrawable whose android.R.id.progress layer is a
     * ClipDrawable wrapping a GradientDrawable; otherwise the !! or the casts throw.
     */
    private fun cacheProgressFill() {
        if (progressFill == null) {
            val bar = binding?.progressBar
            val layer =
                bar?.progressDrawable as? LayerDrawable
            val fillLayer =
                layer!!.findDrawableByLayerId(android.R.id.progress)
            progressFill =
                ViewHelper.unwrapClipDrawable(fillLayer as ClipDrawable) as GradientDrawable?
        }
    }

    private fun cacheBadgeBackground() {
        if (badgeBackground == null) {
            val background = binding?.statusIcon?.background
            // Stays null for any other drawable type, and then applyColor leaves the badge stroke
            // alone.
            badgeBackground = background as? GradientDrawable
        }
    }

    /**
     * Fades from opaque to clear over 700 ms and back, forever, so one full blink lasts 1400 ms;
     * only clearAnimation in updateStats stops it.
     */
    private fun startBlink(v: View) {
        val fadeIn = AlphaAnimation(1f, 0f)
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.duration = 700
        fadeIn.repeatCount = Animation.INFINITE
        fadeIn.repeatMode = Animation.REVERSE
        v.startAnimation(fadeIn)
    }

    private fun applyColor(color: Int) {
        val eventObject = entity
        val progress = AppUtils.getEventProgressPercent(eventObject)
        // An event counts as over once it reaches 100% and is not flagged as current. For example,
        // progress 100 with the flag false paints fire_grey on the binding and stroke and
        // fire_dark_grey on the fill.
        val canceled = progress == 100 && !eventSettings.getEntityFlag(
            eventObject,
            "IS_CURRENT_EVENT",
            false
        )
        val strokeWidth = context.resources
            .getDimensionPixelSize(R.dimen.fire_user_background_stroke_width)
        if (canceled) {
            val colorGrey =
                ContextCompat.getColor(context, R.color.fire_grey)
            val colorDarkGrey = ContextCompat.getColor(context, R.color.fire_dark_grey)
            binding?.setProgress(colorGrey)
            badgeBackground?.setStroke(strokeWidth, colorGrey)
            progressFill?.setColor(colorDarkGrey)
        } else {
            binding?.setProgress(color)
            badgeBackground?.setStroke(strokeWidth, color)
            progressFill?.setColor(color)
        }
    }

    /**
     * Maps progress to a state: 40 is on air, 100 is expired unless flagged current, and 0 is
     * soon. Values outside 0..100 leave the previous subtitle in place.
     */
    private fun updateStats() {
        val binding = binding ?: return
        val eventObject = entity
        val progress = AppUtils.getEventProgressPercent(eventObject)
        val onAir = 0 < progress && progress < 100
        val finished = progress == 100
        val coming = progress == 0
        // a finished event still counts as on air while it is flagged as the current one
        val onAir2 = (finished
                && eventSettings.getEntityFlag(eventObject, "IS_CURRENT_EVENT", false)) || onAir
        if (onAir2) {
            binding.setSubtitle(context.getString(R.string.on_air))
        } else if (finished) {
            binding.setSubtitle(context.getString(R.string.expired))
        } else if (coming) {
            binding.setSubtitle(context.getString(R.string.soon))
        }
        // Clears any running blink first so repeated calls every 30 seconds never stack
        // animations, and an event that left the air stops blinking.
        binding.holder.circle.clearAnimation()
        if (onAir2) {
            startBlink(binding.holder.circle)
        }
        binding.setCount(progress)
        binding.progressBar.invalidate()
        // Runs last so the event colour overrides the theme colour that bindData applied.
        applyEventColor(binding)
    }

    /**
     * Uses the event's colorHEX field, falling back to the theme gradient start colour. Without a
     * styled event nothing is repainted and the theme colour stays.
     */
    private fun applyEventColor(binding: DownloadItemBinding) {
        if (eventStatus != null) {
            val themeColor: Int =
                ThemeManager.getInstance().getColor(ThemeManager.ColorType.GRADIENT_START_COLOR)
            val color: Int =
                ViewColors.colorOrDefault(eventStatus, "colorHEX", themeColor)
            applyColor(color)
        }
    }

    override fun bindData(ctx: Context, holder: CardViewHolder, data: Bundle?, selected: Boolean) {
        super.bindData(ctx, holder, data, selected)
        val binding = holder.getTypedBinding<DownloadItemBinding>()
        // The binding and both drawables must be stored before applyColor, which writes through
        // them.
        this.binding = binding
        cacheProgressFill()
        cacheBadgeBackground()
        applyColor(
            ThemeManager.getInstance()
                .getColor(ThemeManager.ColorType.GRADIENT_START_COLOR)
        )
        binding.setDownload(entity)
        binding.setItem(userData)
        binding.setSelected(componentObject.getBoolean("IS_ON_AIR_VISIBLE", false))
        binding.setLoading(isClickable)
        // Shows an empty name when the entity has no place.
        binding.placeName.text = placeData?.getString("name") ?: ""
        AvatarLoader.loadAvatar(context, userData, binding)
        updateStats()
    }

    /**
     * Returns null when the item is not clickable or sits inside a FireComponent. It opens the
     * fullscreen event unless the parent forces fire or the fire module is on and not disabled. In
     * those cases it records the event id in FireAchievements and replaces the screen with the
     * entity.
     */
    override fun buildTarget(): ActionViewModel? {
        val eventObject = entity
        var action: ActionViewModel? = null
        val fireModuleEnabled = session.isFireModuleEnabled
        val fireStateDisabled = session.isFireStateDisabled
        val parent = parent
        if (isClickable && parent !is FireComponent) {
            // The != true check treats a null parent or a missing flag as not forcing fire.
            if (parent?.componentObject?.getBoolean("isNeedForceToFire", false) != true
                && (!fireModuleEnabled || fireStateDisabled)
            ) {
                action = NavigationActions.instance
                    .fullscreenEntityAction(eventObject, context.getString(R.string.event_title))
            } else {
                FireAchievements.current
                    .setFireEventId(eventObject.id)
                action = NavigationActions.instance
                    .replaceWithEntity(eventObject)
            }
        }
        return action
    }

    override fun inflateView(context: Context, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(
            R.layout.component_nearest_event_list_item, parent,
            false
        )
    }

    // The fire screens attach the item by hand (getOrCreateView, then onViewCreated), with no list
    // to bind it, so it binds its own view here.
    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        bindData(v.context, CardViewHolder(v), null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer calls updateStats.
        refreshTimer.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes at once on start instead of waiting up to 30 seconds for the next tick.
        updateStats()
    }

    init {
        // The first tick comes after 30 seconds, not at subscription.
        refreshTimer = Observable.interval(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateStats() }
        eventStatus = AppUtils.getStyledEvent(entity)
        // Only the first place and user are kept, and each is null when none exists.
        placeData = entity.getItemsOfType("place").firstOrNull()
        userData = entity.getItemsOfType("user").firstOrNull()
    }
}
