package biz.i20.fire_android.comments;

import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.data.repository.session.AuthStatus;
import biz.i20.fire_android.user.session.SessionInfo;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.model.ActComment;
import biz.i20.fire_android.network.response.FiregramInfo;

import app.tracking.Trackable;
import app.tracking.TrackingKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Main logic node for the comments.
 *
 * <p> A comments hub implements the following task:
 *       <ul>
 *          <li> Load the user's own and his friends' comments whenever the Firegram changes
 *          <li> Sort all the comments by position
 *          <li> Allow the user to toggle between showing all comments and only the user's own ones
 *          <li> Allow the user to add a new comment
 *          <li> Allow the user to edit a comment
 *       </ul>
 *
 */
public final class CommentsHub {
    private final int firegramId;
    private final SessionInfo userManager;
    private final UserRepository labelService;
    private final Trackable rxTrackable;

    private final BehaviorSubject<Boolean> onlyMyComments;

    private final BehaviorSubject<UserComment> oCommentEdited;

    private final CommentStore commentsHub;

    private final static Comparator<UserComment> commentComparator = CommentComparator.byPosition;

    public static Comparator<UserComment> getCommentComparator() {
        return commentComparator;
    }

    private Single<List<UserComment>> computeCommentsFor(FiregramInfo firegramInfo) {
        // Labels whose comment is null or blank are skipped; every remaining label costs one
        // avatar lookup.
        Observable<UserComment> oMyComments = Observable.fromIterable(CollectionsKt.filterNot(firegramInfo.getUserLabels(), it ->
                (it.getComment() == null || StringsKt.isBlank(it.getComment()))))
                .flatMapSingle((Function<ActComment, SingleSource<UserComment>>) it -> mapLabelToComment(it, true));
        Observable<UserComment> oFriendComments = Observable.fromIterable(CollectionsKt.filterNot(firegramInfo.getFriendsLabels(), it ->
                (it.getComment() == null || StringsKt.isBlank(it.getComment()))))
                .flatMapSingle((Function<ActComment, SingleSource<UserComment>>) it -> mapLabelToComment(it, false));

        // concat keeps own comments ahead of friends' comments, though flatMapSingle may reorder
        // within each group; the order is later replaced by position sorting.
        return Observable.concat(oMyComments, oFriendComments).toList();

    }

    /**
     * Returns the same list when not filtering, and a new list otherwise; an empty input gives an
     * empty result.
     */
    private List<UserComment> filterOnlyMine(List<UserComment> labels, boolean onlyMine) {
        if (onlyMine) {
            List<UserComment> mine = new ArrayList<>();
            for (UserComment label : labels) {
                if (label.isMine()) {
                    mine.add(label);
                }
            }
            return mine;
        } else {
            return labels;
        }
    }

    private Single<String> getImageForLabel(ActComment label) {
        return labelService.getAvatar(label.getProfileId());
    }

    private Observable<AuthStatus> onAuthStatusChanged() {
        // Emits the login state once at subscription; later login changes are not observed here.
        return Observable.just((userManager.isLoggedIn()) ? AuthStatus.LOGGED_IN : AuthStatus.LOGGED_OUT);
    }

    /**
     * Construct a comments hub, optionally show only my comments
     *
     * @param um session manager to query the login status
     */
    public CommentsHub(int firegramId, SessionInfo um, UserRepository labelService, boolean onlyMyCommentsInitial, Trackable rxTrackable) {
        this.firegramId = firegramId;
        this.userManager = um;
        this.labelService = labelService;
        this.rxTrackable = rxTrackable;

        // A BehaviorSubject replays the latest setting, so each new list subscriber is filtered at
        // once.
        this.onlyMyComments = BehaviorSubject.createDefault(onlyMyCommentsInitial);
        this.oCommentEdited = BehaviorSubject.create();
        this.commentsHub = new CommentStore();
        // Edits are delivered through oCommentEdited into the store; the subscription lives as
        // long as rxTrackable.
        final Disposable d = oCommentEdited.subscribe(new ActionConsumer(new CommentEditFunction(commentsHub)),
                new ActionConsumer(ThrowableLogger.INSTANCE));
        TrackingKt.track(d, rxTrackable);
    }

    private void onCommentEdited(UserComment editedComment) {
        this.oCommentEdited.onNext(editedComment);
    }

    private Single<UserComment> mapLabelToComment(ActComment label, boolean isMine) {
        return getImageForLabel(label)
                .map(it -> new UserComment(label, it, isMine, null));
    }

    /**
     * Add a new comment made by the user to the displayed list
     * @param userComment the user's comment
     */
    public void addUserComment(UserComment userComment) {
        this.commentsHub.addComment(userComment);
    }

    /**
     * Edit an existing comment.
     * @param commentToEdit the comment that should be replaced
     * @param newCommentText new comment text
     */
    public void editComment(UserComment commentToEdit, String newCommentText) {

        // The server's updated label is rebuilt into a comment that keeps the old image and tag
        // and is marked as mine.
        final Disposable d = labelService.editLabel(firegramId, commentToEdit, newCommentText)
                .map(new CommentFromLabelMapper<>(commentToEdit))
                .subscribe(this::onCommentEdited,
                        new ActionConsumer(EditErrorLogger.INSTANCE));
        TrackingKt.track(d, rxTrackable);
    }

    /**
     * Observe a [FiregramInfo] source.
     *
     * <p>Every input is turned into the list of the user's and his friends' comments, which replaces
     * the stored comments. The returned stream emits the stored comments sorted by position and
     * filtered by the only-my-comments setting.
     * @param input input source to observe
     * @return extended stream
     */
    public Observable<List<UserComment>> observeComments(Observable<FiregramInfo> input) {

        // switchMapSingle drops a pending comment computation when a newer FiregramInfo arrives,
        // so a stale result cannot overwrite a newer one.
        final Disposable d1 = onAuthStatusChanged()
                .switchMap((Function<AuthStatus, ObservableSource<? extends FiregramInfo>>) it -> input)
                .switchMapSingle(this::computeCommentsFor)
                .subscribe(new ActionConsumer(new UpdateCommentsFunction(commentsHub)),
                        new ActionConsumer(UpdateErrorLogger.INSTANCE));
        TrackingKt.track(d1, rxTrackable);

        // Each store update is sorted, then re-filtered whenever the only-mine setting changes;
        // switchMap drops filtering of the previous list.
        return commentsHub.onCommentsUpdated()
          .map(CommentSorter.INSTANCE)
          .switchMap((Function<List<UserComment>, ObservableSource<? extends List<UserComment>>>) allComments ->
                  onlyMyComments
                          .map((Function<Boolean, List<UserComment>>) onlyMy -> CommentsHub.this.filterOnlyMine(allComments, onlyMy)))
          ;
    }

    /**
     * Change the only display my comments setting
     * @param onlyMy new value of the setting
     */
    public void showOnlyMyComments(boolean onlyMy) {
        this.onlyMyComments.onNext(onlyMy);
    }

    public boolean isOnlyMyComments() {
        return this.onlyMyComments.getValue();
    }

}
