/*
 * Connects a comment panel and a comment list screen to one CommentsHub for a single firegram. The
 * hub is built immediately and starts in only-my-comments mode. The list presenter is created
 * lazily, and creating it subscribes the hub to the firegram source. Panel submissions are sent
 * through the panel's interactor, and successful non-blank results are added to the hub. A toast
 * is shown only if the list presenter already exists.
 */
package biz.i20.fire_android.comments;

import android.content.Context;

import biz.i20.fire_android.appsupport.AppHolder;
import biz.i20.fire_android.comment.CommentPanel;
import biz.i20.fire_android.repository2.UserRepository;
import biz.i20.fire_android.repository2.UserRepositoryImpl;
import biz.i20.fire_android.user.session.UserPrefs;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.network.response.FiregramInfo;

import app.tracking.Trackable;
import app.tracking.TrackingKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Presenter for displaying and editing the commets on a [FiregramInfo].
 */
public final class CommentsPresenter {
    private final int firegramId;
    /**
     * Feeds the hub, and is subscribed to only when the router is created.
     */
    private final Observable<FiregramInfo> firegramSource;
    private final CommentsHub commentsHub;

    /**
     * Owns the subscriptions made here and in the hub.
     */
    private final Trackable rxTrackable;

    public CommentsPresenter(int firegramId, Observable<FiregramInfo> firegramSource, Trackable rxTrackable) {
        this.firegramId = firegramId;
        this.firegramSource = firegramSource;
        this.rxTrackable = rxTrackable;

        UserRepository ls = new UserRepositoryImpl();
        // The true flag makes the list start out filtered to the user's own comments.
        this.commentsHub = new CommentsHub(firegramId, new UserPrefs(), ls, true, rxTrackable);
    }

    /**
     * Null until getOrCreateRouter runs the first time.
     */
    private CommentListPresenter router;

    public void bindActComment(CommentPanel actComment) {

        // Each submit creates a label at the panel's timestamp, using an empty string when the
        // message is null. The result is delivered on the main thread, and errors are only logged.
        actComment.addSubmitListener(it -> {
            // Send the comment, then hand the result to onCommentsSent
            Disposable d = actComment.getInteractor()
                    .createLabel(it.getCommentTimeMillis(), (it.getMessage() != null) ? it.getMessage().toString() : "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCommentsSent, Timber::e);
            TrackingKt.track(d, rxTrackable);
            // The listener is a Kotlin function and must return Unit.
            return Unit.INSTANCE;
        });
    }

    public CommentListPresenter getRouter() {
        return router;
    }

    /**
     * Get or create the router
     * @param ctx      the context
     * @return the router instance
     */
    public CommentListPresenter getOrCreateRouter(Context ctx, Function1<? super UserComment, Boolean> commentEditableRule) {
        // Created once. Later calls return the existing instance and ignore the context and rule
        // they pass in.
        if (router == null) {
            router = createRouter(ctx, commentEditableRule, this.rxTrackable);
        }
        return router;
    }

    /**
     * Calling observeComments here starts loading comments from the firegram source right away.
     */
    private CommentListPresenter createRouter(Context ctx, Function1<? super UserComment, Boolean> commentEditableRule, Trackable trackable) {

        //Create the observable that should be represented
        Observable<List<UserComment>> data = this.commentsHub.observeComments(this.firegramSource);
        // The application-wide navigation router is passed through to the list presenter.
        ru.terrakok.cicerone.Router router = AppHolder.getInstance().getRouter();
        CommentsHub hub = this.commentsHub;
        return new CommentListPresenter(ctx,
                router,
                new ShowOnlyMyCommentsFunction(hub), hub::isOnlyMyComments,
                new EditCommentFunction(hub),
                data,
                commentEditableRule, trackable);
    }

    private void onCommentsSent(UserComment userComment) {
        // A null or blank result is dropped, so nothing is added and no toast is shown.
        if (!(userComment.getText() == null || StringsKt.isBlank(userComment.getText()))) {
            commentsHub.addUserComment(userComment);
            // Sending can finish before the list presenter exists, and then the toast is skipped.
            if (router != null) {
                router.showSentToast();
            }
        }
    }

}
