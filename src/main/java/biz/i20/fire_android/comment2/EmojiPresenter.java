/*
 * Drives the live fire button and its emoji panel as state held in Rx subjects. The view reports
 * presses, releases and marks, and reads button state, panel visibility and per-emoji selection
 * back from the observe methods. A press starts a hold timer; if the timer fires first the panel
 * opens, otherwise the release sends a plain fire. Each send resolves the current broadcast once,
 * builds a timed request, posts it through the label service and, once it is created, emits the
 * request on the new-label stream. Pending sends share one CompositeDisposable that reset clears.
 */
package biz.i20.fire_android.comment2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.data.remote.EmojiServiceWrapper;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.eventinfo.EventInfo;
import biz.i20.fire_android.repository2.PagedContentApi;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.time.ntp.Clock;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The live fire button: a short press sends a fire label to the current broadcast at the trusted
 * time; held, it opens the emoji panel, where the marked emoji is sent when the finger is lifted.
 */
public final class EmojiPresenter implements EmojiPanel {
    private final UserRepository labelService;
    private final Clock timeProvider;
    private final PagedContentApi emojiService;
    private final CurrentBroadcastProvider currentBroadcastProvider;

    /**
     * Behavior subjects, so onReleased can read the current button state and visibility
     * synchronously with getValue; both start at rest.
     */
    private final BehaviorSubject<EmojiButtonState> buttonState = BehaviorSubject.createDefault(EmojiButtonState.IDLE);
    private final BehaviorSubject<PanelVisibility> visibility = BehaviorSubject.createDefault(PanelVisibility.HIDDEN);
    /**
     * Publish subjects: per-emoji changes and sent labels are events, so a late subscriber gets no
     * replay of earlier ones.
     */
    private final PublishSubject<EmojiStateParam> emojiState = PublishSubject.create();
    private final PublishSubject<ActEventRequest> newLabels = PublishSubject.create();
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The emoji last marked by setLabelSelected; null when none is marked.
     */
    private EmojiData marked;
    /**
     * Timer from the latest press; disposing it on release keeps a short press from opening the
     * panel.
     */
    private Disposable holdTimer;

    public EmojiPresenter(UserRepository labelService, Clock timeProvider, PagedContentApi emojiService,
                          CurrentBroadcastProvider currentBroadcastProvider) {
        this.labelService = labelService;
        this.timeProvider = timeProvider;
        this.emojiService = emojiService;
        this.currentBroadcastProvider = currentBroadcastProvider;
    }

    @Override
    public Observable<EventInfo> observeBroadcast() {
        return currentBroadcastProvider.observeCurrentBroadcast()
                .map(broadcast -> new EventInfo(broadcast.getId(), broadcast.getTitle()));
    }

    @Override
    public Observable<List<EmojiData>> observeLabels() {
        // A fresh wrapper on each call, asking for one page of up to 100 emojis at offset 0.
        return new EmojiServiceWrapper(emojiService).getEmojis(100, 0).toObservable();
    }

    @Override
    public Observable<EmojiButtonState> observeButtonState() {
        return buttonState.hide();
    }

    @Override
    public Observable<PanelVisibility> observeVisibility() {
        return visibility.hide();
    }

    @Override
    public Observable<EmojiStateParam> observeEmojiState() {
        return emojiState.hide();
    }

    /** The label requests sent, fires and emojis alike. */
    public Observable<ActEventRequest> getNewLabelStream() {
        return newLabels.hide();
    }

    /**
     * The finger is on the button: held past the panel delay, the emoji panel opens; released
     * before (onReleased), it was a fire.
     */
    public void onButtonClick() {
        buttonState.onNext(EmojiButtonState.PUSHED);
        // A second press before release replaces the earlier timer, so two timers never run at
        // once.
        if (holdTimer != null) holdTimer.dispose();
        // Observed on the main thread so the state changes it triggers reach subscribers there;
        // errors are only logged.
        holdTimer = Observable.timer(DEFAULT_CONFIG.getDelayMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onButtonLongClick(), Timber::e);
    }

    /** The emoji panel opens. */
    public void onButtonLongClick() {
        buttonState.onNext(EmojiButtonState.SELECT_EMOJI);
        visibility.onNext(PanelVisibility.SHOWING);
    }

    @Override
    public void setLabelSelected(EmojiData emojiData, boolean selected) {
        // Marking replaces the previous mark. Unmarking clears it only when it is the same emoji,
        // so a late unmark of an older emoji leaves a newer mark in place.
        if (selected) {
            marked = emojiData;
        } else if (emojiData.equals(marked)) {
            marked = null;
        }
        emojiState.onNext(new EmojiStateParam(emojiData.getEmojiTag(),
                selected ? EmojiSelectionState.SELECTED : EmojiSelectionState.UNSELECTED));
        // Visibility follows the mark: MARKED while one is set, back to SHOWING once none is.
        visibility.onNext(marked != null ? PanelVisibility.MARKED : PanelVisibility.SHOWING);
    }

    /** The emoji is sent and the panel closes. */
    @Override
    public void selectLabel(EmojiData emojiData) {
        emojiState.onNext(new EmojiStateParam(emojiData.getEmojiTag(), EmojiSelectionState.CLICKED));
        send(emojiData);
        dismiss();
    }

    /**
     * The finger is lifted: a short press is a fire; with the panel open the marked emoji, if any,
     * is sent and the panel closes.
     */
    public void onReleased() {
        if (holdTimer != null) holdTimer.dispose();
        // Read before branching, since both selectLabel and dismiss clear marked.
        EmojiData emoji = marked;
        // With the panel hidden, only a press still in PUSHED, with its timer not yet fired,
        // counts as a fire; CLICKED is emitted just before IDLE. With the panel open, release
        // sends the marked emoji or, with none, only closes it.
        if (visibility.getValue() == PanelVisibility.HIDDEN) {
            if (buttonState.getValue() == EmojiButtonState.PUSHED) {
                buttonState.onNext(EmojiButtonState.CLICKED);
                send(null);
            }
            buttonState.onNext(EmojiButtonState.IDLE);
        } else if (emoji != null) {
            selectLabel(emoji);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        marked = null;
        visibility.onNext(PanelVisibility.HIDDEN);
        buttonState.onNext(EmojiButtonState.IDLE);
    }

    @Override
    public void reset() {
        // Disposes pending sends, so no label started before the reset reaches the new-label
        // stream.
        requests.clear();
        dismiss();
    }

    private void send(EmojiData emoji) {
        // Takes only the broadcast current at send time; firstOrError fails if the stream
        // completes empty, and that error is only logged. The created label is discarded and the
        // request itself is emitted.
        requests.add(currentBroadcastProvider.observeCurrentBroadcast()
                .firstOrError()
                .map(broadcast -> ActEventRequest.Factory.createWithTimeProvider(broadcast.getId(), timeProvider, emoji, null))
                .flatMap(request -> labelService.createLabel(request).map(created -> request))
                .subscribe(newLabels::onNext, Timber::e));
    }
}
