/*
 * Polls the events API on one shared, replayed stream and turns each list that counts as changed
 * into a choice of current poll stream, then into an optional video. getEventsStream feeds
 * getDistinctEventsStream, whose filter updates currentEvents and whose doOnNext sets
 * currentStream. The currentStream setter pushes into currentStreamSubject, which videoStream maps
 * to a fetched video or an empty MaybeModel. Requests are sent only while the companion's
 * initialized flag is false, and the companion hands out one shared instance.
 */
package biz.i20.alridor.stream

import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.api2.ProtobrainClient
import biz.i20.alridor.event.mode.PollStreams as EventsList
import biz.i20.alridor.ng.poll.model.PollStream as Stream
import biz.i20.alridor.video.model.Video
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.errors.AppException
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Менеджер видео-стрима.
 * Отвечает за получение информации о видео-стримах и их управлением.
 */
class VideoStreamManager private constructor() {

    private var eventsStream: Observable<EventsList>? = null

    /**
     * Every assignment, including null, is emitted, so videoStream re-evaluates on each set.
     */
    var currentStream: Stream? = null
        set(value) {
            field = value
            currentStreamSubject.onNext(MaybeModel(value))
        }

    private var distinctEventsStream: Observable<EventsList>? = null

    /**
     * Holds the last list the distinct filter saw; it starts empty, so the first comparison is
     * against no ids.
     */
    private var currentEvents: EventsList = EventsList()

    private val currentStreamSubject = BehaviorSubject.create<MaybeModel<Stream>>()
    private val dummyVideosSubject: PublishSubject<MaybeModel<Video>> = PublishSubject.create()

    companion object {

        private var cachedInstance: VideoStreamManager? = null

        private var initialized = false

        val isInitialized: Boolean
            get() = VideoStreamManager.initialized

        val instance: VideoStreamManager
            @JvmStatic
            get() {
                // Lazily creates one shared instance; a newly created instance starts with the
                // initialized flag false.
                val manager = cachedInstance ?: VideoStreamManager().also { markInitialized(false) }
                cachedInstance = manager
                return manager
            }

        fun markInitialized(initialized: Boolean) {
            VideoStreamManager.initialized = initialized
        }

        // Only the cached instance is dropped; the flag returns to false on the next instance
        // access, which builds a fresh manager with its own streams.
        fun reset() {
            cachedInstance = null
            cachedInstance
        }
    }



    private fun flatMapStreamOptionalToVideoStream(streamOptional: MaybeModel<Stream>): Observable<MaybeModel<Video>> {
        return if (streamOptional.hasModel()) {
            val stream = streamOptional.model
            // Only a stream marked to show video that is currently STREAMING leads to a fetch;
            // `!==` works here because enum constants are single instances.
            if (!stream!!.isShowVideoStream || stream.status !== Stream.PollStatus.STREAMING) {
                Observable.just(MaybeModel())
            } else {
                // Fetch failures, including an empty item list, are logged and become an empty
                // MaybeModel, so videoStream does not terminate on them.
                fetchVideoForStream(stream.id)
                        .map { MaybeModel<Video>(it) }
                        .onErrorResumeNext { e: Throwable ->
                            timber.log.Timber.e(e)
                            Single.just(MaybeModel())
                        }
                        .toObservable()
            }
        } else {
            Observable.just(MaybeModel())
        }
    }

    val videoStream: Observable<MaybeModel<Video>>

    fun getEventsStream(): Observable<EventsList> {
        var events: Observable<EventsList>? = eventsStream
        if (events == null) {
            // Ticks fire at once and then every 20 s; while initialized is true they are dropped
            // before any request is made.
            val pollingStream: Observable<EventsList> = Observable.interval(
                    0,
                    20,
                    TimeUnit.SECONDS
            ).filter { !isInitialized }
                    .flatMapSingle {
                        ZalveroApiManager
                                .getInstance()
                                .getEventsInfo()
                    }.map {
                        if (it.isSuccessful()) {
                            return@map it.body() as EventsList
                        } else {
                            try {
                                // A failed response throws its error body as an AppException; an
                                // IOException while reading that body is rethrown as an
                                // AppException carrying its message.
                                throw AppException(it.errorBody()?.string(), null)
                            } catch (e: IOException) {
                                timber.log.Timber.e(e)
                                throw AppException(e.message, null)
                            }
                        }
                    }
                    .retryWhen { errors: Observable<Throwable> ->
                        errors
                                .flatMap {
                                    // Each error waits 20 s and then resubscribes, which restarts
                                    // the interval with an immediate request.
                                    Observable.timer(
                                            20,
                                            TimeUnit.SECONDS
                                    )
                                }
                    }
                    .distinctUntilChanged()
                    .replay(1)
                    .autoConnect()
            // distinctUntilChanged drops lists equal to the previous one; replay(1).autoConnect
            // starts polling with the first subscriber and gives later subscribers the last list,
            // and caching the result lets all callers share one poll.
            events = pollingStream
        }
        eventsStream = events
        return events
    }

    fun getDistinctEventsStream(): Observable<EventsList> {
        var distinct = distinctEventsStream
        if (distinct == null) {
            val filtered: Observable<EventsList> = getEventsStream().filter {
                // changed must be computed before currentEvents is replaced, because hasIdsChanged
                // compares against it.
                val changed = newEventListIsChanged(it)
                currentEvents = it
                changed
            }.doOnNext {
                // A list that passes makes its first unfinished stream the current one.
                currentStream = it.streams.firstOrNull { s -> s.status != Stream.PollStatus.FINISHED }
            }
            distinct = filtered
        }
        distinctEventsStream = distinct
        return distinct
    }

    private fun getUnfinishedStreamIds(eventsList: EventsList): List<Int> {
        return eventsList
                .streams
                .filter { it.status != Stream.PollStatus.FINISHED }
                .map { it.id }
                .toList()
    }

    private fun hasIdsChanged(eventsList: EventsList): Boolean {
        val newIds = getUnfinishedStreamIds(eventsList)
        val oldIds = getUnfinishedStreamIds(currentEvents)
        // Order counts as well as content, so [3,5] against [5,3] counts as changed.
        return newIds != oldIds
    }

    private fun isCurrentStreamEnded(eventsList: EventsList): Boolean {
        if (currentStream == null) return false
        val stream = eventsList
                .streams
                .firstOrNull { it.id == currentStream!!.id }
        // A current stream that is missing from the new list counts as ended, as does one marked
        // FINISHED.
        return stream == null || stream.status == Stream.PollStatus.FINISHED
    }

    /**
     * Нужно ли обновлять данные о текущем эвенте?
     *
     * @return true, если еще ничего не получено, или произошли изменения.
     */
    private fun newEventListIsChanged(eventsList: EventsList): Boolean {
        val noCurrentStream = currentStream == null
        val idsChanged = hasIdsChanged(eventsList)
        val currentStreamEnded = isCurrentStreamEnded(eventsList)
        // Example: current stream 5, previous unfinished ids [3,5], and a new list with 5 FINISHED
        // gives ids [3], so the list passes and stream 3 becomes current.
        return noCurrentStream || idsChanged || currentStreamEnded
    }

    fun markInitialized() {
        // Sets the companion's flag, which stops further polling requests.
        initialized = true
    }

    private fun fetchVideoForStream(streamId: Int): Single<Video> {
        val apiManager = ProtobrainClient.Companion.current
        return apiManager
                .getStreamDataLayer(streamId)
                .map { it.getItems()[0].recordId }
                .flatMap { dataLayerId ->
                    apiManager.getStreamDataByDataLayer(dataLayerId)
                }.map { it.getItems()[0] }
                .map {
                    Video().apply {
                        fragment = it
                    }
                }
    }

    init {
        // This runs after the subjects above are initialized, because property initializers and
        // init blocks run in declaration order.
        videoStream =
                currentStreamSubject
                        .flatMap { this.flatMapStreamOptionalToVideoStream(it) }
                .mergeWith(dummyVideosSubject)
    }
}
