package biz.i20.fire_android.comment2;

import java.util.List;

import biz.i20.fire_android.api.request.ActEventRequest;
import biz.i20.fire_android.data.remote.EmojiServiceWrapper;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.eventinfo.EventInfo;
import biz.i20.fire_android.repository2.PagedContentApi;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.time.ntp.Clock;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The live fire button: a tap sends a fire label to the current broadcast at the trusted time; a
 * long press opens the emoji panel, where the marked emoji is sent when the finger is released.
 */
public final class EmojiPresenter implements EmojiPanel {
    private final UserRepository labelService;
    private final Clock timeProvider;
    private final PagedContentApi emojiService;
    private final CurrentBroadcastProvider currentBroadcastProvider;

    private final BehaviorSubject<EmojiButtonState> buttonState = BehaviorSubject.createDefault(EmojiButtonState.IDLE);
    private final BehaviorSubject<PanelVisibility> visibility = BehaviorSubject.createDefault(PanelVisibility.HIDDEN);
    private final PublishSubject<EmojiStateParam> emojiState = PublishSubject.create();
    private final PublishSubject<ActEventRequest> newLabels = PublishSubject.create();
    private final CompositeDisposable requests = new CompositeDisposable();
    private EmojiData marked;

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

    /** A tap: one fire. */
    public void onButtonClick() {
        buttonState.onNext(EmojiButtonState.CLICKED);
        send(null);
        buttonState.onNext(EmojiButtonState.IDLE);
    }

    /** A long press opens the emoji panel. */
    public void onButtonLongClick() {
        buttonState.onNext(EmojiButtonState.SELECT_EMOJI);
        visibility.onNext(PanelVisibility.SHOWING);
    }

    @Override
    public void setLabelSelected(EmojiData emojiData, boolean selected) {
        if (selected) {
            marked = emojiData;
        } else if (emojiData.equals(marked)) {
            marked = null;
        }
        emojiState.onNext(new EmojiStateParam(emojiData.getEmojiTag(),
                selected ? EmojiSelectionState.SELECTED : EmojiSelectionState.UNSELECTED));
        visibility.onNext(marked != null ? PanelVisibility.MARKED : PanelVisibility.SHOWING);
    }

    /** The emoji is sent and the panel closes. */
    @Override
    public void selectLabel(EmojiData emojiData) {
        emojiState.onNext(new EmojiStateParam(emojiData.getEmojiTag(), EmojiSelectionState.CLICKED));
        send(emojiData);
        dismiss();
    }

    /** The finger left the panel: the marked emoji, if any, is sent. */
    public void onReleased() {
        EmojiData emoji = marked;
        if (emoji != null) {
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
        requests.clear();
        dismiss();
    }

    private void send(EmojiData emoji) {
        requests.add(currentBroadcastProvider.observeCurrentBroadcast()
                .firstOrError()
                .map(broadcast -> ActEventRequest.Factory.createWithTimeProvider(broadcast.getId(), timeProvider, emoji, null))
                .flatMap(request -> labelService.createLabel(request).map(created -> request))
                .subscribe(newLabels::onNext, Timber::e));
    }
}
