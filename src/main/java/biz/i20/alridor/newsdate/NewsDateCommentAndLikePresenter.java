/*
 * Links one article's date, comments figure and likes to a NewsDateCommentAndLikeView, and handles
 * the view's two actions. When a view is set, the presenter gives it function-reference callbacks
 * for comments and likes, then calls refresh. refresh reads the article from the NewsHolder, asks
 * NewsPolicy what to show and binds a new NewsDateCommentAndLikeVm. A like tap passes through
 * SignInGuard, then LikeController, then bubbles an entity-updated event to the parent; if the
 * like is denied, the view is redrawn from the stored article. updateNews replaces the held
 * article and redraws.
 */
package biz.i20.alridor.newsdate;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.controller.like.LikeController;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.SignInGuard;
import biz.i20.data.database.wrapper.BaseViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.likes.Likeable;
import biz.lorronia.database.article.Article;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDateCommentAndLikePresenter extends AlertItemAdapter<NewsDateCommentAndLikeView> {

    /**
     * This component is passed to the sign-in check, receives the bubbled events and is the origin
     * for comment navigation.
     */
    private final Component parent;
    /**
     * Holds the article that every handler and refresh read. In this class, updateNews is the only
     * writer.
     */
    private final NewsHolder interactor;

    public static final PresenterFactory factory = new PresenterFactory(null);

    /**
     * Built around this presenter; each allowed like change for the article's entity is sent to
     * it.
     */
    private final LikeController dispatcher;

    public NewsDateCommentAndLikePresenter(Component parentComponent, NewsHolder interactor) {
        super(NewsDateCommentAndLikeView.Companion);
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.parent = parentComponent;
        this.interactor = interactor;
        dispatcher = new LikeController(this);
    }

    /**
     * Runs for every tap on the like checkbox, with b holding the checkbox's new checked state.
     */
    private void onLikeClick(final boolean b) {
        final EntityWrapper likeableId;
        final Article likeable = interactor.getNews();
        if (likeable != null) {
            likeableId = likeable.getEntity();
        }
        else {
            likeableId = null;
        }
        // When there is no article, or the article has no entity, the tap ends here with no
        // redraw, and the checkbox keeps the state the tap gave it.
        if (likeableId != null){
            // mask 4: the third argument keeps its default value
            if (SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE, LikeAvailabilityCheck.INSTANCE, parent, null, 4, null)) {
                // On the allowed path, the controller receives the entity and the new state. The
                // parent is then told that this model changed in its "liked" field.
                dispatcher.setLiked(likeableId, b);
                parent.bubbleEvent(EventFactory.instance.entityUpdated(likeableId.getModelId(), CollectionsKt.listOf("liked")));
            }
            else {
                // On the denied path, rebinding from the held article sets the checkbox back to
                // the stored liked flag and like count, which undoes the tap.
                refresh();
            }
        }
    }

    /**
     * Builds the comment action from the entity and name of the held article and passes it to
     * showFavoritesFromComponent with the parent component. Does nothing when no article is held.
     */
    public final void onCommentsClick(){
        final Article article = interactor.getNews();
        if (article != null){
            final EntityWrapper entity = article.getEntity();
            FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.commentAction(entity,article.getName()),parent);
        }
    }

    @Override
    public void onViewSet(final NewsDateCommentAndLikeView v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewSet(v);

        // This bound reference to onCommentsClick is what the view calls, with no arguments, when
        // the comments text is tapped.
        final class CommentsClickReference extends FunctionReferenceImpl implements Function0 {
            CommentsClickReference(NewsDateCommentAndLikePresenter presenter) {
                super(0, presenter, NewsDateCommentAndLikePresenter.class, "onCommentsClick", "onCommentsClick()V", 0);
            }

            @Override
            public Object invoke() {
                onCommentsClick();
                return Unit.INSTANCE;
            }

            public final void onCommentsClick() {
                ((NewsDateCommentAndLikePresenter) this.receiver).onCommentsClick();
            }
        }
        // Replaces the view's do-nothing comments callback.
        v.setCommentsClickListener(new CommentsClickReference(this));

        // This bound reference handles like taps. It unboxes the Boolean from the view and reaches
        // the private onLikeClick through the static toggleLike.
        final class LikeClickReference extends FunctionReferenceImpl implements Function1 {
            LikeClickReference(NewsDateCommentAndLikePresenter presenter) {
                super(1, presenter, NewsDateCommentAndLikePresenter.class, "onLikeClick", "onLikeClick(Z)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                onLikeClick((Boolean) o);
                return Unit.INSTANCE;
            }

            public final void onLikeClick(boolean liked) {
                NewsDateCommentAndLikePresenter.toggleLike((NewsDateCommentAndLikePresenter) this.receiver, liked);
            }
        }
        v.setLikeChangeListener(new LikeClickReference(this));

        // Draws the current state at once, so a newly set view never keeps its placeholder
        // content.
        this.refresh();
    }

    /**
     * Stores the article where refresh and both click handlers read it, then redraws.
     */
    public final void updateNews(Article news) {
        Intrinsics.checkNotNullParameter(news, "news");
        interactor.setNews(news);
        this.refresh();
    }

    /**
     * Builds the view model from the held article. With no article, comments are hidden, both
     * counts are 0, liked is false and the date is null; likes visibility still comes from
     * canLikeNewsAnyRole. Example: an article with progress 3, 12 likes, liked, a null publication
     * date and a date of 5 March gives (likesVisible, commentsVisible, 3, 12, true, "5 March") in
     * an English locale.
     */
    public final void refresh() {
        final Article news = interactor.getNews();
        // Likes visibility does not depend on the article, so the like control can show even while
        // no article is held.
        final boolean likesAreVisible = NewsPolicy.INSTANCE.canLikeNewsAnyRole();
        final boolean commentsAreVisible = news != null && NewsPolicy.INSTANCE.canCommentOnNews(news.getEntity());
        int progress;
        if (news != null) {
            // The value from getProgress fills the view model's commentsAmount slot.
            progress = news.getProgress();
        } else {
            progress = 0;
        }
        int likes;
        if (news != null) {
            likes = news.getLikes();
        } else {
            likes = 0;
        }
        final boolean liked = news != null && news.isLiked();
        String newsDate;
        if (news != null) {
            final DateTimeFormatter dateFormat = NewsDateCommentAndLikeView.Companion.getDateFormat();
            // publication date, else the plain date
            ZonedDateTime publicationDate;
            if ((publicationDate = news.getPublicationDate()) == null) {
                publicationDate = news.getDate();
            }
            // Uses the formatter shared through the view's Companion, so the presenter and the
            // view agree on the "d MMMM" pattern.
            newsDate=(dateFormat.format(publicationDate));
        } else {
            newsDate = null;
        }
        final NewsDateCommentAndLikeVm newsDateCommentAndLikeVm = new NewsDateCommentAndLikeVm(likesAreVisible, commentsAreVisible, progress, likes, liked, newsDate);
        final NewsDateCommentAndLikeView viewOrNull = this.getView();
        // With no bound view, the model is built and then dropped. onViewSet calls refresh again
        // once a view is set.
        if (viewOrNull != null) {
            viewOrNull.bind(newsDateCommentAndLikeVm);
        }
    }

    /**
     * Static entry point that lets the local LikeClickReference class reach the private
     * onLikeClick.
     */
    public static final void toggleLike(final NewsDateCommentAndLikePresenter newsDateCommentAndLikePresenter, final boolean b) {
        newsDateCommentAndLikePresenter.onLikeClick(b);
    }

    public static final class PresenterFactory {
        private PresenterFactory() {
        }

        public PresenterFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NewsDateCommentAndLikePresenter create(final Component component) {
            Intrinsics.checkNotNullParameter(component, "c");
            // Each created presenter gets its own empty NewsHolder, so refresh shows the
            // no-article state until updateNews is called.
            return new NewsDateCommentAndLikePresenter(component, new NewsHolder(null));
        }

    }
}
