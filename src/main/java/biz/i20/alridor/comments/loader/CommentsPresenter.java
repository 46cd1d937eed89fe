/*
 * Abstract presenter for the comments attached to one target entity. It posts new comments and
 * loads the comment list through the shared API manager, then tells the surrounding view that the
 * target's comments changed. Loading passes the JSON response through three mappers in turn: to
 * profiles, then to entity wrappers, then to Comment objects, and it delivers the result on the
 * Android main thread. The subscription bookkeeping that Trackable requires is handed to the
 * CommentsView, so the presenter holds no disposables of its own. Subclasses supply the view and
 * may hide the input or replace the loaded-comments reaction.
 */
package biz.i20.alridor.comments.loader;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.text.ViewExtensionsKt;
import app.tracking.Trackable;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.comments.CommentsView;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.alridor.video.data.auth.comment.CommentDeleteRequest;
import biz.i20.alridor.video.data.auth.comment.CommentRequest;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.type.message.Comment;
import biz.i20.data.database.profile.Profile;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommentsPresenter implements Trackable {
    
    private final ScreenActivity activity;
    private final CommentsView commentsComponent;
    private final EntityWrapper target;
    
    private final int targetId;
    private final String targetKey;
    private final ZalveroApiManager api;

    /**
     * The activity, target id and target key are read once here, and the presenter uses these
     * copies for every request and event.
     */
    public CommentsPresenter(CommentsView commentsComponent, EntityWrapper target) {
        Intrinsics.checkNotNullParameter(commentsComponent, "commentsComponent");
        Intrinsics.checkNotNullParameter(target, "target");
        this.commentsComponent = commentsComponent;
        this.target = target;
        this.activity = commentsComponent.getCurrentActivity();
        this.targetId = target.getEntityId();
        this.targetKey = target.getEntityClass();
        this.api = ZalveroApiManager.Companion.getInstance();
    }
    
    public abstract View getView();
    
    /**
     * Subclasses override this to hide the comment input; bindInputWrapper applies the value.
     */
    public boolean isInputVisible() {
        return true;
    }

    public void bindInputWrapper(CommentsView commentsComponent) {
        Intrinsics.checkNotNullParameter(commentsComponent, "commentsComponent");
        FrameLayout layout = commentsComponent.getBinding().inputWrapper;
        Intrinsics.checkNotNullExpressionValue(layout, "commentsComponent.binding.inputWrapper");
        // When input is hidden, the wrapper is set gone rather than only invisible, so it takes no
        // layout space.
        ViewExtensionsKt.setVisibleOrGone(layout, isInputVisible());
    }
    
    public final Single<CommentDeleteRequest> comment(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // With no logged-in user, or a user without a display name, the request carries an empty
        // author name.
        EntityWrapper userEntity = UserManager.FACTORY.getInstance().getUser();
        Profile profile = userEntity != null ? new Profile(userEntity) : null;
        String authorName;
        if (profile == null || (authorName = profile.getDisplayName()) == null) {
            authorName = "";
        }
        // The creation time is taken from TrustedTime in whole seconds.
        long timestamp = TrustedTime.INSTANCE.getTrustedTimeSeconds();
        CommentRequest request = new CommentRequest(authorName, text, timestamp);
        return RxUtilsKt.throwErrorsIfExists(api.addComment(targetKey, targetId, request));
    }

    public final Single<List<Comment>> postCommentAndReload(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // flatMap starts the reload only after the post succeeds. If posting fails, the error
        // reaches the subscriber and no reload runs. The post's result value is ignored.
        Single postAndReload = comment(text).flatMap(new Function<CommentDeleteRequest, SingleSource<? extends List<? extends Comment>>>() {
            @Override
            public SingleSource<? extends List<? extends Comment>> apply(CommentDeleteRequest it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return loadComments();

            }
        });
        Intrinsics.checkNotNullExpressionValue(postAndReload, "comment(text)\n        .flatMap { loadComments() }");
        return postAndReload;
    }

    public final ScreenActivity getActivity() {
        return activity;
    }

    public final CommentsView getComponent() {
        return commentsComponent;
    }

    public final EntityWrapper getTarget() {
        return target;
    }

    /**
     * These Trackable members all forward to the CommentsView, and the ones that take a disposable
     * return that same disposable so calls can be chained.
     */
    @Override
    public CompositeDisposable getDisposables() {
        return commentsComponent.getDisposables();
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return commentsComponent.getSubscriptions();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        commentsComponent.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        commentsComponent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        commentsComponent.disposeTag(subscriptionTag);
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        commentsComponent.addDisposable(disposable);
        return disposable;
    }

    public final Single<List<Comment>> loadComments() {
        // The response JSON becomes a Profile list, then an EntityWrapper list, then a Comment
        // list, and is then moved to the main thread. Because observeOn comes before doOnSuccess,
        // onCommentsLoaded runs on the main thread.
        Single comments = api.getComments(targetId, targetKey).map(CommentsResponseMapper.INSTANCE).map(CommentEntityMapper.INSTANCE).map(CommentModelMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread());

        // A function reference bound to this presenter: invoke casts its argument to a list and
        // forwards it through the bound receiver to onCommentsLoaded, then returns Unit.
        class CommentsUpdatedRef extends FunctionReferenceImpl implements Function1 {
            CommentsUpdatedRef(CommentsPresenter presenter) {
                super(1, presenter, CommentsPresenter.class, "onCommentsUpdated", "onCommentsUpdated(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                onCommentsUpdated((List) o);
                return Unit.INSTANCE;
            }

            public final void onCommentsUpdated(List<Comment> comments) {
                Intrinsics.checkNotNullParameter(comments, "comments");
                ((CommentsPresenter) receiver).onCommentsLoaded(comments);
            }
        }

        CommentsUpdatedRef updater = new CommentsUpdatedRef(this);
        // doOnSuccess runs the update as a side effect and still passes the same comment list on
        // to the caller.
        Single result = comments.doOnSuccess(new ActionConsumer(updater));
        Intrinsics.checkNotNullExpressionValue(result, "api.loadComments(targetI\u2026cess(::onCommentsUpdated)");
        return result;
    }

    /**
     * The comment list itself is not used here; the view is only told that the target's comment
     * field changed, keyed by target id and key. Overrides that skip super drop this event.
     */
    protected void onCommentsLoaded(List<Comment> comments) {
        Intrinsics.checkNotNullParameter(comments, "comments");
        commentsComponent.bubbleEvent(EventFactory.INSTANCE.typedEntityUpdated(
                targetId,
                targetKey,
                CollectionsKt.listOf("comment")));
    }
}
