/*
 * Presents the like count and liked state of one Video, and toggles the like with an optimistic
 * update. The constructor makes sure the video has a LikeState and reads the liked flag from it.
 * toggle changes the count, the state and the observable first, then sends a like or dislike
 * request, and undoes those three changes if the request errors.
 */
package biz.i20.alridor.util.like;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.video.model.Video;

import io.reactivex.Single;

public final class LikePresenter implements LikeContract {
    private final Component component;
    private final ObservableString countText;
    private final Video fragment;
    private final ObservableBoolean likedState;
    private final ObservableBoolean pendingState;
    private final ProtobrainClient repository;

    public LikePresenter(Component component, Video fragment) {
        this.component = component;
        this.fragment = fragment;
        this.countText = new ObservableString("0");
        this.likedState = new ObservableBoolean();
        this.pendingState = new ObservableBoolean(false);
        this.repository = ProtobrainClient.Companion.getInstance();
        SettingsManager instance = SettingsManager.Companion.getInstance();
        updateCountText();
        Video video = this.fragment;
        Video.LikeState external = video.getExternal();
        if (external == null) {
            // A missing LikeState is replaced with a default one and stored, so the read just
            // below finds a non-null state.
            external = new Video.LikeState();
        }
        video.setExternal(external);
        Video.LikeState likeState = this.fragment.getExternal();
        getLikedState().setValue(likeState != null && likeState.isLiked());
        // The checks below are evaluated but their results are not used.
        if (this.fragment.getFragmentType() == Video.FragmentType.USER_VIDEO_FRAGMENT) {
        }
        boolean valid = !this.fragment.isInvalid();
    }

    /** Formats the like count as plain number, thousands ("k") or millions ("m"). */
    private final void updateCountText() {
        int likes = this.fragment.getLikesCount();
        // Integer division truncates to one decimal: 1999 gives 19 / 10 = 1.9k, 1000 gives 1.0k,
        // and 1234567 gives 1.2m. Values from 0 to 999 are shown as they are, while negative
        // values and values of one billion or more show an empty string.
        this.countText.setValue(0 <= likes && likes <= 999 ? String.valueOf(likes) : 1_000 <= likes && likes <= 999_999 ? new StringBuilder().append(((double) (likes / 100)) / 10).append('k').toString() : 1_000_000 <= likes && likes <= 999_999_999 ? new StringBuilder().append(((double) (likes / 100_000)) / 10).append('m').toString() : "");
    }

    @Override
    public ObservableBoolean getLikedState() {
        return this.likedState;
    }

    @Override
    public ObservableBoolean getPendingState() {
        return this.pendingState;
    }

    @Override
    public void toggle() {
        boolean value = !getLikedState().getValue();
        Video video = this.fragment;
        // The count is updated optimistically before the request is sent. It is rolled back if
        // the request fails.
        video.setLikesCount(video.getLikesCount() + (value ? 1 : -1));
        updateCountText();
        Video.LikeState external = this.fragment.getExternal();
        if (external != null) {
            external.setLiked(value);
        }
        getLikedState().setValue(value);
        int videoId = this.fragment.getVideoId();
        Single action = value ? this.repository.likeFragmentById(videoId) : this.repository.dislikeFragment(videoId);
        io.reactivex.disposables.Disposable disposable = action.subscribe(NoOpSuccessConsumer.INSTANCE, error -> {
            // The rollback reverses the same delta and runs only on error, because
            // NoOpSuccessConsumer ignores success.
            video.setLikesCount(video.getLikesCount() - (value ? 1 : -1));
            updateCountText();
            if (external != null) {
                external.setLiked(!value);
            }
            getLikedState().setValue(!value);
        });
        app.tracking.TrackingKt.track(disposable, this.component);
        // The event is bubbled at once, without waiting for the request result.
        this.component.bubbleEvent(EventFactory.instance.synopsisLiked(this.fragment));
    }

    @Override
    public ObservableString getCountText() {
        return this.countText;
    }
}
