/*
 * Shows a fire button for the current event, hosting an on-air event item and a marks counter as
 * child views and forwarding lifecycle calls to them. createView takes the event id from this
 * component's entity, builds the children and may fire at once; it sets context and vibrator
 * before anything that reads them. At onStart, and then every 30 seconds once the view exists,
 * subscribeEventStatus reads the shared FireAchievements state and either navigates away after a
 * one-second delay or asks the server for the event status, leaving when it reports INACTIVE.
 * startFireAnimation vibrates, posts the achievement and plays the button animations.
 */
package biz.i20.alridor.a0.c.b.fireevent

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.access.RealmEntityStore
import biz.alridor.ids.Animators
import biz.alridor.ids.ArrayRes
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.api2.ApiException
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.PlayerControlsBinding
import biz.i20.alridor.broadcast.model.StatusResponse as EventStatusResponse
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.event.factory.EventFactory
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.guide.GuideType
import biz.i20.alridor.a0.c.b.x1.j.nearestevent.NearestEventItem
import biz.i20.alridor.session.AppTagManager
import biz.i20.alridor.session.FireAchievements
import biz.i20.alridor.settings.SettingsManager
import biz.i20.alridor.componentdsl.NetworkExtensionsKt.mapErrorsToNetworkException
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.ActionViewModel
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import com.airbnb.lottie.LottieDrawable
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FireComponent(obj: PageViewModel<*, *>, parent: Component?) :
    ViewComponentBase(
        obj,
        parent
    ) {

    private lateinit var binding: PlayerControlsBinding
    /**
     * Set in createView; getFireHintText and the fire animator read it, so they must run after
     * that assignment.
     */
    private var context: Context? = null
    /**
     * Holds only the delayed navigation timer, so each status check and onDestroy can cancel a
     * pending jump; server status calls are passed to connect instead.
     */
    private var subscription: Disposable? = null
    private var eventComponent: NearestEventItem? = null
    private var marksComponent: MarksComponent? = null
    private var vibrator: Vibrator? = null

    /**
     * These are shared singletons: eventStore holds per-event tags such as IS_CURRENT_EVENT, and
     * fireState holds the current fire event id and the completion flags read by the status check.
     */
    private val eventStore = AppTagManager.Companion.instance()
    private val fireState = FireAchievements.instance

    private fun getFireHintText(): String {
        // Event days count from 1 while the phrase array counts from 0, so on day 3 the hint uses
        // phrases[2]. Day 0, or a day past the array's end, falls back to the general hint text.
        val day = SettingsManager.Companion.instance().currentEventDay - 1
        val ctx = context!!
        val phrases =
            ctx.resources.getStringArray(ArrayRes.how_is_siis_days)
        return if (day in 0 until phrases.size) ctx.getString(StringIds.how_is_siis_day, phrases[day])
        else ctx.getString(StringIds.how_is_siis)
    }

    private fun addEventMarks(entity: EntityWrapper?) {
        var eventEntity: EntityWrapper? = entity
        // With fire state disabled, the marks counter still appears, bound to a new event entity
        // created with id 0 instead of the found one. Otherwise a missing event adds no counter.
        if (SettingsManager.Companion.instance().isFireStateDisabled) {
            eventEntity = EntityWrapper.create(0, "event")
        }

        if (eventEntity != null) {
            val componentScheme = ViewComponentObject()
            componentScheme.type = "fire_event_marks_amount"
            componentScheme.entity = eventEntity

            marksComponent = MarksComponent(componentScheme, this)
            val view = marksComponent!!.getOrCreateView(
                currentActivity,
                binding.progressFrame
            )
            // The child builds its view against progressFrame but is attached here, and its
            // onViewCreated is called only after it is in the frame.
            binding.progressFrame.addView(view)
            marksComponent?.onViewCreated(view)
        }
    }

    private fun addOnAirComponent(entity: EntityWrapper?) {
        if (entity != null) {
            val componentScheme = ViewComponentObject(entity)
            // Flags for the item's scheme: it is shown as a current event with on-air visible and
            // clicks turned off.
            componentScheme.putValue("isCurrentEvents", true)
            componentScheme.putValue("IS_ON_AIR_VISIBLE", true)
            componentScheme.putValue("IS_CLICKABLE", false)

            eventComponent = NearestEventItem(componentScheme, this)
            val view = eventComponent!!.getOrCreateView(
                currentActivity,
                binding.controlsFrame
            )
            binding.controlsFrame.addView(view)
            eventComponent?.onViewCreated(view)
        }
    }

    private fun onEventStatusError(throwable: Throwable) {
        // Only ApiException is logged: its wrapped cause if it has one, otherwise the message and
        // code from its error body. Other errors pass without a log.
        if (throwable is ApiException) {
            if (throwable.throwable != null) {
                Timber.e(throwable.throwable)
            }
            else
            if (throwable.errorBody != null) {
                throwable.errorBody!!.error?.let { error ->
                    Timber.e("Error: %s. Code: %d", error.message, error.code)
                }
            }
        }
    }

    private fun onEventStatusResult(response: EventStatusResponse) {
        // An INACTIVE answer clears the event's IS_CURRENT_EVENT tag and returns to the default
        // screen. With the tag cleared, any later status check takes the delayed-navigation branch
        // instead of calling the server again.
        if (response.status == EventStatusResponse.ActivityStatus.INACTIVE) {
            eventStore.putTag("event", fireState.fireEventId, "IS_CURRENT_EVENT", false)
            executeAction(NavigationActions.instance.replaceWithDefault())
        }
    }

    private fun startIdleAnimation() {
        // Restores the endless background loop and re-enables the button that startFireAnimation
        // disabled.
        binding.fireBtnBgAnimation.repeatCount = LottieDrawable.INFINITE
        binding.fireBtnBgAnimation.playAnimation()
        binding.fireButton.isEnabled = true
    }

    fun openZalvero() {
        executeAction(NavigationActions.instance.guideAction(GuideType.ZALVERO))
    }

    /**
     * Both entry points open the same guide.
     */
    fun openZalveroFromBanner() {
        executeAction(NavigationActions.instance.guideAction(GuideType.ZALVERO))
    }

    private fun updateFireCount() {
        val entity = componentObject.entity
        // A version of 0 keeps whatever event id the shared state already holds; any other value
        // becomes the current fire event id.
        if (entity.version != 0) {
            fireState.fireEventId = entity.version
        }
    }

    private fun subscribeEventStatus() {
        // Each run first drops the previous timer, so the 30-second ticks never stack pending
        // navigations.
        subscription?.dispose()
        // Nothing happens until the fire is complete, and nothing happens while the fire state is
        // disabled.
        if (fireState.isFireComplete && !SettingsManager.Companion.instance().isFireStateDisabled) {
            // No fire event, or one no longer tagged as current, means this screen should leave.
            if (!fireState.hasFireEvent || !eventStore.getTagFlag(
                    "event",
                    fireState.fireEventId.toLong(),
                    "IS_CURRENT_EVENT",
                    false
                )
            ) {
                // After one second on the main thread, it goes to the default screen when an event
                // id exists, otherwise to the format screen.
                this.subscription = Single.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer {
                            val action: ActionViewModel = if (fireState.hasFireEvent) {
                                NavigationActions.instance.replaceWithDefault()
                            } else {
                                NavigationActions.instance.replaceWithFormat()
                            }
                            executeAction(action)
                        },
                        Consumer { error -> Timber.e(
                            RuntimeException(javaClass.name + " replaceSubscription", error)
                        ) }
                    )
            } else {
                if (fireState.hasFireEvent) {
                    // Only an event still tagged as current reaches the server. The result goes to
                    // onEventStatusResult and failures go to onEventStatusError.
                    connect(
                        mapErrorsToNetworkException(
                            ZalveroApiManager.instance().getEventStatsById(fireState.fireEventId)
                        ).subscribe(
                            ::onEventStatusResult,
                            ::onEventStatusError
                        )
                    )
                }
            }
        }
    }

    private fun checkForcedFire() {
        // With forceFireOnShow set, the fire runs while the view is built, but only if the event
        // for the current id is in the local store.
        if (componentObject.getBoolean("forceFireOnShow", false)) {
            val hasFire = RealmEntityStore.findEntity("event", fireState.fireEventId) != null
            if (hasFire) {
                startFireAnimation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Children are destroyed with this component, and the pending timer is dropped so that no
        // navigation runs afterwards.
        eventComponent?.onDestroy()
        marksComponent?.onDestroy()
        subscription?.dispose()
    }

    override fun dispatchEvent(eventObject: biz.i20.alridor.attach.Event) {
        super.dispatchEvent(eventObject)
        // Events reach the marks counter only; the on-air item gets none from here.
        marksComponent?.dispatchEvent(eventObject)
    }

    override fun onResume() {
        super.onResume()
        eventComponent?.onResume()
        marksComponent?.onResume()
    }

    override fun onStart() {
        super.onStart()
        eventComponent?.onStart()
        marksComponent?.onStart()
        // The first status check runs at start; later ones come from the interval set up in
        // onViewCreated.
        subscribeEventStatus()
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        // Polls the event status every 30 seconds while the view exists; the first tick comes 30
        // seconds after creation.
        connect(
            Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { subscribeEventStatus() },
                    Timber::e
                )
        )
    }

    override fun createView(context: Context, parent: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), LayoutIds.component_fire, parent, false)

        // The vibrator and context are stored before checkForcedFire, which may call
        // startFireAnimation and read both.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        this.context = context
        binding.setPresentation(this)
        binding.setPlaying(SettingsManager.Companion.instance().isFireStateDisabled)
        // The hint is built after context is assigned, because getFireHintText asserts it is
        // non-null.
        binding.setTitle(getFireHintText())

        // The event id must be updated before checkForcedFire and the lookup below, since both use
        // it.
        updateFireCount()
        checkForcedFire()

        val eventEntity = RealmEntityStore.findEntity("event", fireState.fireEventId)

        addOnAirComponent(eventEntity)
        addEventMarks(eventEntity)
        return binding.root
    }

    fun startFireAnimation() {
        // Vibrates for 100 ms only on devices that report a vibrator, cancelling any vibration
        // already running.
        vibrator?.takeIf { it.hasVibrator() }?.apply {
            cancel()
            vibrate(100)
        }

        // On success, a marks-amount-updated event bubbles up; on failure, the error is logged and
        // a server error alert is shown.
        connect(
            mapErrorsToNetworkException(
                fireState.internalTagTapped("fire", currentActivity)
            ).subscribe(
                Consumer { bubbleEvent(EventFactory.marksAmountUpdated()) },
                Consumer { error -> Timber.e(RuntimeException(javaClass.name + " internalTagTapped", error))
                AlertManager.INSTANCE.showError(StringIds.server_error)
                })
        )

        // The button stays disabled until the animator ends. Meanwhile the pulse plays while the
        // background loop is stopped and held on its last frame.
        binding.fireButton.isEnabled = false
        binding.pulseAnimation.playAnimation()
        binding.fireBtnBgAnimation.repeatCount = 0
        binding.fireBtnBgAnimation.pauseAnimation()
        binding.fireBtnBgAnimation.progress = 1f
        val fireAnimator = AnimatorInflater.loadAnimator(context, Animators.fire_btn_animator)
        fireAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Ending brings back the idle loop and re-enables the button.
            override fun onAnimationEnd(animation: Animator) {
                startIdleAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        fireAnimator.setTarget(binding.fireButton)
        fireAnimator.start()
    }
}

// FireAchievements states these as functions, and the controls binding names the fire button and its
// background animation playButton and loadingAnimation (see FireEventBinding).
private var FireAchievements.fireEventId: Int
    get() = getFireEventId()
    set(value) = setFireEventId(value)
/**
 * These getters call the underlying functions on each read, so no value is cached here.
 */
private val FireAchievements.isFireComplete: Boolean get() = isFireComplete()
private val FireAchievements.hasFireEvent: Boolean get() = hasFireEvent()
private fun FireAchievements.internalTagTapped(tagType: String, activity: androidx.appcompat.app.AppCompatActivity) =
    postAchievement(tagType, activity)
private val PlayerControlsBinding.fireButton get() = playButton
private val PlayerControlsBinding.fireBtnBgAnimation get() = loadingAnimation
