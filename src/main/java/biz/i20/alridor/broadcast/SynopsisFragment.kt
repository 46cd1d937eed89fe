/*
 * A live-broadcast screen component that shows a stream's video, lets the user record a time span
 * of the current stream with a toggle button, and sends throttled likes. createView inflates the
 * binding, attaches a playback child for the video and then runs setupViews, which wires every
 * subscription. The events stream feeds applyCurrentEvent, which moves the button between
 * DISABLED, ACTIVE, PUSHED and IN_COOLDOWN. Taps toggle startRecording and stopRecording, which
 * share idle, recordStartTime, pendingEvent and the progress timers. Any method that touches views
 * needs createView to have run first, because binding and synopsisTimerFormatter are assigned
 * there.
 */
package biz.i20.alridor.broadcast

import android.content.Context
import android.content.res.Configuration
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import biz.alridor.ids.R
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.api2.ProtobrainClient
import biz.i20.alridor.component.Component
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.ui.screens.component.playback.PlaybackScreen as OrientationComponent
import biz.i20.alridor.session.ProtobrainSettings
import biz.i20.alridor.analytics.ScreenEventLogger
import biz.i20.alridor.session.TrustedTime
import biz.i20.alridor.ng.poll.model.PollStream as EventItem
import biz.i20.alridor.ng.poll.model.PollStream.PollStatus as Status
import biz.i20.alridor.event.mode.PollStreams as EventsList
import biz.i20.alridor.navigation2.NavigationActions
import biz.i20.alridor.events.ModelEventHub
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.alridor.observable.ObservableInt
import biz.i20.alridor.observable.ObservableString
import biz.i20.alridor.observable.ValueListener
import biz.i20.alridor.componentdsl.createDefaultComponent
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.componentdsl.getContext
import biz.i20.alridor.componentdsl.inflaterFrom
import biz.i20.alridor.binding.FireLikeButtonBinding
import biz.i20.alridor.stream.VideoStreamManager as EventsInteractor
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.FragmentCreatedAlarm
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.SynopsisState.ButtonState
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.SynopsisState.RecordState
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager
import biz.i20.alridor.ui.widget.FireLikeView
import biz.i20.alridor.util.ErrorLogger
import biz.i20.alridor.util.Foreground
import biz.i20.data.database.model.ConfigModel
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.wrapper.PageViewModel
import biz.i20.data.database.wrapper.ViewComponentObject
import app.user.model.UserResponse as UserInfoResponse

import app.tracking.track
import app.tracking.trackReplace
import app.ui.text.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SynopsisFragment(obj: PageViewModel<*, *>, parent: Component?) : ViewComponentBase(obj, parent) {
    /**
     * Built in setupViews from a string resource; startProgressTimer formats with it, so a
     * recording cannot start before setupViews.
     */
    lateinit var synopsisTimerFormatter: DateTimeFormatter
    lateinit var binding: FireLikeButtonBinding
    val connectivity: ObservableBoolean = ObservableBoolean()
    /**
     * Created on first use, which is the first submission in stopRecording.
     */
    private val synopsisManager: SynopsisListManager by lazy { SynopsisListManager.FACTORY.createDefault() }
    /**
     * Both like views push into this subject; setupViews samples it once per second so that at
     * most one like request goes out per second.
     */
    private val onLikeClick: PublishSubject<Int> = PublishSubject.create()
    private val eventHub = ModelEventHub()
    val titleState: ObservableString = ObservableString()
    val timerText: ObservableString = ObservableString()
    /**
     * Every change runs the callback from setupViews, which shows and blinks the red circle only
     * while the state is REC.
     */
    val status: ObservableField<RecordState> = ObservableField(RecordState.CLOSED)
    /**
     * Percent of cooldownDuration elapsed; setupViews stops the recording when it reaches the
     * progress bar's max.
     */
    val progress: ObservableInt = ObservableInt(0)
    private val loading = androidx.databinding.ObservableBoolean()
    private val foreground: Foreground
    private val synopsisStore: ProtobrainSettings
    private var buttonClicksSubscription: Disposable? = null
    private var currentEvent: EventItem? = null
    /**
     * Source of truth for the click filters and the cooldown timer; change it only through
     * setButtonStateValue so the animations follow.
     */
    private var buttonState: ButtonState = ButtonState.DISABLED
    /**
     * While true, startRecording does nothing; it becomes false only for a STREAMING event or when
     * a cooldown ends.
     */
    private var idle = true
    /**
     * Trusted-time millis at record start; 0 means no recording, which stopRecording and the
     * background listener both test.
     */
    private var recordStartTime: Long = 0
    private var synopsisTimerSubscription: Disposable? = null
    private var synopsisProgressSubscription: Disposable? = null
    /**
     * Seconds the progress timer runs before the recording is stopped; it must not be 0, because
     * startProgressTimer divides by it.
     */
    private var cooldownDuration: Long = 0
    private var primaryAnimation: LottieAnimationView? = null
    private var secondaryAnimation: LottieAnimationView? = null
    /**
     * Snapshot of currentEvent taken at start, so a later event update does not change which event
     * the recording is saved for.
     */
    private var pendingEvent: EventItem? = null
    private var likeColor = 0

    private fun startBlink(targetView: View) {
        // Fades from opaque to transparent over 700 ms, then reverses and repeats forever, until
        // clearAnimation is called.
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 700
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        targetView.startAnimation(anim)
    }

    private fun startRecording() {
        // Set while the event is not streaming or during cooldown; the tap counter still advanced,
        // so the next tap maps to a stop.
        if (idle) {
            return
        }
        pendingEvent = currentEvent
        setRecordState(RecordState.REC)
        recordStartTime = TrustedTime.getTrustedTimeMillis()
        startProgressTimer()
        setButtonStateValue(ButtonState.PUSHED)
        vibrate()
        // A missing event is reported as id 0.
        eventHub.startTraining(if (pendingEvent != null) pendingEvent!!.id else 0)
        val window = currentActivity.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun stopRecording() {
        // The keep-screen-on flag is cleared before the early return, so it is cleared even when
        // no recording was running.
        val window = currentActivity.window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Nothing to save unless a start time exists and the state is still REC; the state is just
        // forced to CLOSED.
        if (recordStartTime == 0L || status.get() != RecordState.REC) {
            setRecordState(RecordState.CLOSED)
            return
        }
        buttonState = ButtonState.IN_COOLDOWN
        idle = true
        disposeTimers()
        // Whole seconds, truncated: 1500 ms gives 1 and 800 ms gives 0, which the next step raises
        // to 1.
        var duration = TimeUnit.MILLISECONDS.toSeconds(TrustedTime.getTrustedTimeMillis() - recordStartTime)
        if (duration == 0L) {
            // Min duration is 1 second
            duration++
        }
        setRecordState(RecordState.CLOSED)
        // Passing IN_COOLDOWN here starts the cooldown timer in setButtonStateValue.
        setButtonStateValue(buttonState)
        if (pendingEvent != null && !isAppInForeground) {
            val eventId = if (pendingEvent != null) pendingEvent!!.id else 0
            val startTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(recordStartTime)
            val title = pendingEvent?.title ?: ""
            // Within this class, only onConfigurationChanged writes connectivity: it is true in
            // landscape, where the span is created through the manager, and false in portrait,
            // where the synopsis screen is opened with the same values.
            if (connectivity.getValue()) {
                val d = synopsisManager.createSynopsis(
                    eventId, startTimeSeconds, duration, title
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showErrorRes(
                            R.string.conspect_successfully_created
                        )
                    }, { throwable: Throwable? -> Timber.e(throwable) })
                track(d, this)
            } else {
                // The third argument is the duration in seconds, passed into the parameter named
                // endStreamTimestamp.
                openSynopsisScreen(
                    eventId,
                    startTimeSeconds, duration,
                    pendingEvent?.title ?: ""
                )
            }
        }
        // Reset after submitting, so a second stop call, or the background listener, sees no
        // recording.
        recordStartTime = 0
        pendingEvent = null
        eventHub.tick()
    }

    private fun findPrimaryAnimation(status: ButtonState): LottieAnimationView? {
        // Each button state has its own Lottie view in the layout; the when is exhaustive over the
        // four states.
        return when (status) {
            ButtonState.DISABLED -> binding.disabledAnimation
            ButtonState.IN_COOLDOWN -> binding.cooldownAnimation
            ButtonState.ACTIVE -> binding.activeAnimation
            ButtonState.PUSHED -> binding.pushedAnimation
        }
    }

    private fun findSecondaryAnimation(status: ButtonState): LottieAnimationView? {
        return when (status) {
            ButtonState.DISABLED -> binding.disabledSecondaryAnimation
            ButtonState.IN_COOLDOWN -> binding.cooldownSecondaryAnimation
            ButtonState.ACTIVE -> binding.activeSecondaryAnimation
            ButtonState.PUSHED -> binding.pushedSecondaryAnimation
        }
    }

    private fun applyCurrentEvent(stream: EventItem) {
        currentEvent = stream
        // Likes are allowed only while the event is STREAMING.
        setLikeButtonsEnabled(stream.status == Status.STREAMING)
        loading.set(false)
        // Any other status hands off to a default component action and leaves the button
        // unchanged.
        if (stream.status != Status.STREAMING && stream.status != Status.FINISHED && stream.status != Status.AWAITING) {
            executeAction(createDefaultComponent())
        } else {
            if (stream.status == Status.FINISHED) {
                setTitleFromResource(R.string.active_acts_is_empty)
                idle = true
                // A running recording is saved before the button is disabled.
                if (buttonState == ButtonState.PUSHED) {
                    stopRecording()
                }
                setButtonStateValue(ButtonState.DISABLED)
            } else {
                setTitle(stream.title)
                if (stream.status == Status.AWAITING) {
                    idle = true
                    // Safe to call unconditionally: stopRecording only marks the state CLOSED when
                    // nothing is recording.
                    stopRecording()
                    setButtonStateValue(ButtonState.DISABLED)
                } else {
                    idle = false
                    setButtonStateValue(ButtonState.ACTIVE)
                    loading.set(true)
                }
            }
        }
    }

    private fun setupViews() {
        synopsisTimerFormatter = DateTimeFormatter.ofPattern(
            getString(R.string.synopsis_timer_format)
        )
        subscribeButtonClicks()
        // User info is fetched only when no paid programs are stored yet; onUserInfoObtain fills
        // them in.
        if (synopsisStore.payedPrograms.isEmpty()) {
            val d = subscribeUserInfo()
            addDisposable(d)
        }
        setCooldownDuration(DEFAULT_COOLDOWN_SECONDS)
        setRecordState(RecordState.CLOSED)
        val d = subscribeEventsList()
        addDisposable(d)
        // All eight Lottie views load their image assets from the same folder.
        for (view in listOf(
            binding.disabledAnimation,
            binding.activeAnimation,
            binding.cooldownAnimation,
            binding.pushedAnimation,
            binding.disabledSecondaryAnimation,
            binding.activeSecondaryAnimation,
            binding.cooldownSecondaryAnimation,
            binding.pushedSecondaryAnimation
        )
        ) {
            view.setImageAssetsFolder("images")
        }
        // Starting from the disabled views makes the DISABLED call below replay them without
        // hiding anything.
        primaryAnimation = binding.disabledAnimation
        secondaryAnimation = binding.disabledSecondaryAnimation
        status.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                val recording = status.get() == RecordState.REC
                setVisibleOrGone(binding.circle, recording)
                if (recording) {
                    startBlink(binding.circle)
                } else {
                    binding.circle.clearAnimation()
                }
            }
        })
        setButtonStateValue(ButtonState.DISABLED)
        val max = binding.synopsisProgress.max
        progress.setOnChangeListener(object : ValueListener<Int> {
            override fun onChanged(value: Int?) {
                // With cooldownDuration 600 and a bar max of 100, progress reaches 100 at second
                // 600: 600 * 100 / 600.
                if (value == max) {
                    stopRecording()
                    // the tap counter starts again at "start": no tap stopped this recording
                    subscribeButtonClicks()
                    vibrate()
                }
            }
        })
        binding.likeView.onLikeListeners.add(object : FireLikeView.OnLikeListener {
            override fun onLike() {
                showLikeHearts()
            }
        })
        binding.secondLikeView.onLikeListeners.add(object : FireLikeView.OnLikeListener {
            override fun onLike() {
                showSecondLikeHearts()
            }
        })
        // sample emits the latest click from each one-second window and drops the rest, so rapid
        // taps on either view send one like.
        val likeEventsStream = onLikeClick.sample(1000, TimeUnit.MILLISECONDS)
            .subscribe({ this.sendLike() }, { throwable: Throwable? -> Timber.e(throwable) })
        track(likeEventsStream, this)
        likeColor = ContextCompat.getColor(
            getContext(binding),
            R.color.like_end_color
        )
        ScreenEventLogger.logEnterScreen("SCREEN_CREATE_FRAGMENT")
        // Applies the stream the interactor already holds, if any, without waiting for the list
        // subscription to emit.
        val currentEvent = EventsInteractor.instance.currentStream
        if (currentEvent != null) {
            applyCurrentEvent(currentEvent)
        }
    }

    private fun subscribeButtonClicks() {
        // Disposing the old subscription leaves only one tap counter live.
        if (buttonClicksSubscription != null) {
            buttonClicksSubscription!!.dispose()
        }
        val state = AtomicInteger(1) // since first click toggles to on, we need to start at '1'
        // Six views forward taps; the cooldown and pushed secondary views are not among them.
        val buttonClicks = listOf(
            binding.disabledAnimation,
            binding.pushedAnimation,
            binding.cooldownAnimation,
            binding.activeAnimation,
            binding.disabledSecondaryAnimation,
            binding.activeSecondaryAnimation
        ).map { button -> button.clicks() }
        // Taps during cooldown or while disabled are dropped before the counter, so they do not
        // shift the toggle; counts 1, 2, 3 become start, stop, start.
        val stream = Observable.merge(buttonClicks)
            .filter { buttonState != ButtonState.IN_COOLDOWN }
            .filter { buttonState != ButtonState.DISABLED }
            .map { state.getAndIncrement() }
            .map { count: Int -> count % 2 == 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { next: Boolean -> if (next) startRecording() else stopRecording() },
                { throwable: Throwable? -> Timber.e(throwable) })
        // Registered under a fixed key, so a later call replaces the tracked subscription.
        buttonClicksSubscription = trackReplace(stream, "SUB_BUTTON_CLICKS", this)
    }

    private fun attachVideoView(entityWrapper: EntityWrapper) {
        // Wraps the component's entity in a new view model for the playback child.
        val videoWrapper: PageViewModel<ConfigModel, ViewComponentObject> = ViewComponentObject()
        videoWrapper.setEntity(entityWrapper)
        val videoComponent: Component = OrientationComponent(
            videoWrapper, this
        ) { }
        this.addChild(videoComponent)
        // Clearing first keeps one video view in the container if this runs again.
        binding.videoContainer.removeAllViews()
        val videoView: View = videoComponent.getOrCreateView(currentActivity, binding.videoContainer)
        binding.videoContainer.addView(videoView)
        // Called only after the view is added to the container.
        videoComponent.onViewCreated(videoView)
    }

    private val isAppInForeground: Boolean
        private get() = foreground.isBackground()

    private fun sendLike() {
        val d = ProtobrainClient.Companion.instance
            .likeFragment(if (currentEvent != null) currentEvent!!.id else 0)
            .subscribe({ }, { error: Throwable -> onLikeError(error) })
        track(d, this)
    }

    private fun onEventListUpdated(eventsList: EventsList) {
        // The first non-FINISHED stream in list order becomes current; if all are finished, a
        // default-constructed item goes through applyCurrentEvent instead.
        val notEnded: MutableList<EventItem> = ArrayList()
        for (stream in eventsList.streams) {
            if (stream.status != Status.FINISHED) {
                notEnded.add(stream)
            }
        }
        val next: EventItem = if (notEnded.size != 0) notEnded[0] else EventItem()
        applyCurrentEvent(next)
    }

    private fun showLikeHearts() {
        binding.heartLayout.addHeart(
            likeColor, R.drawable.ic_like_thumb_up,
            R.drawable.ic_like_thumb_up
        )
        // The value pushed is ignored; sendLike reads currentEvent.
        onLikeClick.onNext(1)
    }

    private fun onLikeError(e: Throwable) {
        Timber.e(
            RuntimeException(SynopsisFragment::class.java.name + " like error", e)
        )
        ErrorLogger.logError(e)
    }

    private fun showSecondLikeHearts() {
        binding.secondHeartLayout.addHeart(
            likeColor, R.drawable.ic_like_thumb_up,
            R.drawable.ic_like_thumb_up
        )
        onLikeClick.onNext(1)
    }

    private fun onUserInfoObtain(response: UserInfoResponse) {
        // Stores both program lists and, once paid programs exist, resubscribes clicks, which also
        // resets the tap counter.
        val info = response.userInfo
        synopsisStore.setPayedPrograms(info.programPaid)
        synopsisStore.setAccessPrograms(info.programAccess)
        if (!synopsisStore.payedPrograms.isEmpty()) {
            subscribeButtonClicks()
        }
    }

    private fun openSynopsisScreen(
        event_id: Int,
        startStreamTimestamp: Long, endStreamTimestamp: Long,
        title: String?
    ) {
        executeAction(
            NavigationActions.liveStreamAction(
                event_id,
                startStreamTimestamp,
                endStreamTimestamp, title
            )
        )
    }

    private fun setRecordState(state: RecordState) {
        status.set(state)
    }

    private fun setButtonStateValue(v: ButtonState) {
        buttonState = v
        // The old views are kept so that they can be hidden after the new ones are shown.
        val oldPrimary = primaryAnimation
        val oldSecondary = secondaryAnimation
        primaryAnimation = findPrimaryAnimation(v)
        secondaryAnimation = findSecondaryAnimation(v)
        if (primaryAnimation != null) {
            primaryAnimation!!.playAnimation()
            primaryAnimation!!.visibility = View.VISIBLE
        } else {
            Timber.e("Unexpected status: %s", v)
        }
        if (secondaryAnimation != null) {
            secondaryAnimation!!.playAnimation()
            secondaryAnimation!!.visibility = View.VISIBLE
        } else {
            Timber.e("Unexpected status: %s", v)
        }
        // Identity check: re-applying the same state, as onStart does, replays the same views
        // without hiding them.
        if (oldPrimary != null && oldPrimary !== primaryAnimation) {
            oldPrimary.visibility = View.INVISIBLE
        }
        if (oldSecondary != null && oldSecondary !== secondaryAnimation) {
            oldSecondary.visibility = View.INVISIBLE
        }
        if (v == ButtonState.IN_COOLDOWN) {
            idle = true
            // Cooldown lasts as long as the cooldown animation, in milliseconds.
            val coolDownAnimationTimer = Observable.timer(
                binding.cooldownAnimation.duration,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A state set since then (the events list disabling the button) stays.
                        if (buttonState == ButtonState.IN_COOLDOWN) {
                            idle = false
                            setButtonStateValue(ButtonState.ACTIVE)
                        }
                    }
                ) { throwable: Throwable? ->
                    Timber.e(
                        RuntimeException(
                            javaClass.name + " coolDownAnimationTimer",
                            throwable
                        )
                    )
                    // On a timer error the button still returns to ACTIVE, whatever state was set
                    // in between.
                    idle = false
                    setButtonStateValue(ButtonState.ACTIVE)
                }
            // Tied to the component's disposables, so the timer stops with it.
            addDisposable(coolDownAnimationTimer)
        }
    }

    private fun expandVideoLayout() {
        enterFullscreen()
        // Both dimensions MATCH_CONSTRAINT and bottom pinned to the parent make the container fill
        // the screen; a bias of 0.5 centres it vertically.
        val params: ConstraintLayout.LayoutParams = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.verticalBias = 0.5f
        binding.videoContainer.layoutParams = params
    }

    private fun setLikeButtonsEnabled(b: Boolean) {
        for (button in listOf(binding.likeView, binding.secondLikeView)) {
            button.isEnabled = b
        }
    }

    private fun setCooldownDuration(duration: Long) {
        cooldownDuration = duration
    }

    private fun restoreVideoLayout() {
        clearFullscreen()
        val params: ConstraintLayout.LayoutParams = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // Wrap-content height with the bottom constraint unset returns the container to its
        // natural height.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        binding.videoContainer.layoutParams = params
    }

    private fun startProgressTimer() {
        // One tick per second from 0 on the computation scheduler; takeWhile keeps ticks 0 through
        // cooldownDuration, so 601 ticks for 600 s.
        val timerObservable = Observable.interval(0L, 1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .takeWhile { interval: Long -> interval <= cooldownDuration }
            .publish()
            .autoConnect()
        // For example, tick 150 of 600 gives 150 * 100 / 600 = 25.
        val progressStream = timerObservable.map { interval: Long ->
            (interval * 100 / cooldownDuration).toInt()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value: Int -> progress.set(value) }
            ) { throwable: Throwable? ->
                Timber.e(
                    RuntimeException(
                        javaClass.name + " createSynopsisProgressDisposable",
                        throwable
                    )
                )
            }
        synopsisProgressSubscription = trackReplace(
            progressStream,
            "SUB_CREATE_SYNOPSIS_PROGRESS", this
        )
        // Elapsed seconds are shown as a time of day counted from midnight
        val timeStream = timerObservable.map(LocalTime.MIDNIGHT::plusSeconds)
            .map(synopsisTimerFormatter::format)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value: String -> timerText.setValue(value) }
            ) { throwable: Throwable? ->
                Timber.e(
                    RuntimeException(
                        javaClass.name + " createSynopsisTimerDisposable",
                        throwable
                    )
                )
            }
        synopsisTimerSubscription = trackReplace(
            timeStream,
            "SUB_CREATE_SYNOPSIS_TIMER", this
        )
    }

    private fun disposeTimers() {
        if (synopsisTimerSubscription != null) {
            synopsisTimerSubscription!!.dispose()
        }
        if (synopsisProgressSubscription != null) {
            synopsisProgressSubscription!!.dispose()
        }
        // Resetting to 0 fires the progress listener with a value below max, so it does not stop
        // again.
        progress.set(0)
    }

    private fun subscribeEventsList(): Disposable {
        return EventsInteractor.instance.getDistinctEventsStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onEventListUpdated, Timber::e)
    }

    private fun subscribeUserInfo(): Disposable {
        return ZalveroApiManager.current.getUserInfo()
            .filter { it.isSuccessful }
            .filter { v -> v.body() != null }
            .map { it.body()!! }
            .subscribe(this::onUserInfoObtain, Timber::e)
    }

    private fun vibrate() {
        val vibrator: Vibrator = getAppContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(300)
    }

    fun setTitleFromResource(resId: Int) {
        setTitle(getString(resId))
    }

    fun setTitle(title: String) {
        titleState.setValue(title)
    }

    /**
     * Clears the recording start time and cancels the alarm before deferring to the base class.
     */
    override fun isBusy(): Boolean {
        recordStartTime = 0
        FragmentCreatedAlarm.cancelAlarm()
        return super.isBusy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape enters fullscreen video and sets connectivity, which decides how stopRecording
        // saves a recording.
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        connectivity.setValue(landscape)
        if (landscape) {
            expandVideoLayout()
        } else {
            restoreVideoLayout()
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-apply the current button state to the animation views
        setButtonStateValue(buttonState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // A running recording is saved and stopped instead of being left running.
        if (status.get() == RecordState.REC) {
            stopRecording()
        }
    }

    companion object {
        /**
         * 10 minutes, that is 600 seconds.
         */
        private val DEFAULT_COOLDOWN_SECONDS = TimeUnit.MINUTES.toSeconds(10)
    }

    init {
        foreground = Foreground.initialize()
        synopsisStore = ProtobrainSettings.Companion.instance()
        // Registered at construction, before createView, so it works without views.
        foreground.addListener(object : Foreground.ForegroundListener {
            override fun onBackground() {
                // A running recording gets an alarm carrying its event id, start time and title;
                // returning to the foreground cancels it.
                if (recordStartTime > 0) {
                    // Schedule an alarm for the recording that is still running
                    val eventId = if (pendingEvent != null) pendingEvent!!.id else 0
                    val eventTitle = pendingEvent?.title ?: ""
                    FragmentCreatedAlarm.scheduleAlarm(
                        eventId, recordStartTime, eventTitle
                    )
                }
            }

            override fun onForeground() {
                FragmentCreatedAlarm.cancelAlarm()
            }
        })
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflaterFrom(ctx),
            R.layout.component_broadcast_live, parent, false
        )
        // Exposes this component's observable fields to the layout bindings.
        binding.setDetails(this)
        val entityWrapper = this.componentObject.entity
        // The video child is attached before setupViews wires the rest of the views.
        attachVideoView(
            entityWrapper
        )
        setupViews()
        return binding.root
    }
}
