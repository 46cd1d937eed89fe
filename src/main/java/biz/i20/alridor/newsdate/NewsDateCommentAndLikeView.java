/*
 * Holds the date text, the comments text and the like checkbox of one row, and turns taps on them
 * into calls to two callbacks that can be replaced. The constructor installs placeholder
 * callbacks, plus click listeners that read the callback fields at tap time, so a presenter may
 * set its callbacks after construction. bind applies a NewsDateCommentAndLikeVm to all three
 * views. The nested Companion inflates the layout, finds the views, builds the holder and exposes
 * the shared date formatter.
 */
package biz.i20.alridor.newsdate;

import org.threeten.bp.format.DateTimeFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsDateCommentAndLikeView extends AlertViewHolder {

    private final TextView dateView;

    private final TextView commentsView;

    private final CheckBox likesView;

    /**
     * Starts as DefaultCommentsClick, so taps before a presenter attaches do nothing.
     */
    private Function0<Unit> commentsClickListener;

    /**
     * Starts as DefaultLikeChangeListener and is called with the checkbox's checked state after
     * each tap.
     */
    private Function1<? super Boolean, Unit> likeChangeListener;

    /**
     * A single formatter shared by every row; the presenter formats dates with it through
     * Companion.getDateFormat.
     */
    private static final DateTimeFormatter dateFormat;

    public static final Companion Companion = new Companion(null);

    public NewsDateCommentAndLikeView(View root, TextView dateView, TextView commentsView, CheckBox likesView) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(dateView, "dateView");
        Intrinsics.checkNotNullParameter(commentsView, "commentsView");
        Intrinsics.checkNotNullParameter(likesView, "likesView");
        this.dateView = dateView;
        this.commentsView = commentsView;
        this.likesView = likesView;
        this.commentsClickListener = DefaultCommentsClick.INSTANCE;
        this.likeChangeListener = (Function1) DefaultLikeChangeListener.INSTANCE;
        this.commentsView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public final void onClick(final View view) {
                commentsClickListener.invoke();
            }
        });
        // A CheckBox flips its checked state before its click listener runs, so the callback
        // receives the new state. For example, tapping an unchecked box sends true.
        this.likesView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public final void onClick(final View view) {
                getLikeChangeListener().invoke(getLikesView().isChecked());
            }
        });
    }

    /**
     * Applies every field of the model on each call, so a later bind fully replaces an earlier
     * one.
     */
    public final void bind(final NewsDateCommentAndLikeVm newsDateCommentAndLikeVm) {
        Intrinsics.checkNotNullParameter(newsDateCommentAndLikeVm, "vm");
        final Context context = this.getContext();
        final boolean likesAreVisible = newsDateCommentAndLikeVm.isLikesAreVisible();
        // Turning off clickable and enabled together with hiding keeps a hidden like control from
        // accepting taps. Likes use setVisibleOrInvisible, while comments use setVisibleOrGone.
        this.likesView.setClickable(likesAreVisible);
        this.likesView.setEnabled(likesAreVisible);
        ViewExtensionsKt.setVisibleOrInvisible(this.likesView, likesAreVisible);
        ViewExtensionsKt.setVisibleOrGone(this.commentsView, newsDateCommentAndLikeVm.isCommentsAreVisible());
        // The comments text is updated even while comments are hidden. It is formatted by
        // commentsText from the model's commentsAmount with this view's context.
        this.commentsView.setText(ZalveroViewsKt.commentsText(context, newsDateCommentAndLikeVm.getCommentsAmount()));
        // The like count and checked state are both applied through bindLikes, which is also what
        // undoes a denied like tap.
        ZalveroViewsKt.bindLikes(this.likesView, newsDateCommentAndLikeVm.getLikesAmount(), newsDateCommentAndLikeVm.isLiked());
        // A null date, as set when no article is held, leaves the date text empty.
        this.dateView.setText(newsDateCommentAndLikeVm.getDate());
    }

    public final void setCommentsClickListener(final Function0<Unit> commentsClickListener) {
        Intrinsics.checkNotNullParameter(commentsClickListener, "<set-?>");
        this.commentsClickListener = commentsClickListener;
    }

    public final void setLikeChangeListener(final Function1<? super Boolean, Unit> likeChangeListener) {
        Intrinsics.checkNotNullParameter(likeChangeListener, "<set-?>");
        this.likeChangeListener = likeChangeListener;
    }

    public final CheckBox getLikesView() {
        return this.likesView;
    }

    public final Function0<Unit> getCommentsClickListener() {
        return this.commentsClickListener;
    }

    public final Function1<Boolean, Unit> getLikeChangeListener() {
        return (Function1<Boolean, Unit>) this.likeChangeListener;
    }

    static {
        // The pattern prints the day without padding and the full month name with no year, e.g. "5
        // March" in an English locale.
        dateFormat = DateTimeFormatter.ofPattern("d MMMM");
    }

    /**
     * Serves as the ViewBinder the presenter passes to its superclass. inflateView creates the row
     * view and holderFromView wraps it.
     */
    public static final class Companion extends ViewBinder<NewsDateCommentAndLikeView> {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(final Context context, final ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            // attachToRoot is false, so the view takes the parent's layout params but is not added
            // to the parent.
            final View inflate = LayoutInflater.from(context).inflate(LayoutIds.partial_news_date_comment_like, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(ctx)\u2026ment_like, parent, false)");
            return inflate;
        }

        @Override
        public NewsDateCommentAndLikeView holderFromView(final View view) {
            // Looks up the three views by id; checkNotNullExpressionValue throws if the layout
            // lacks any of them.
            Intrinsics.checkNotNullParameter(view, "v");
            final NewsDateCommentAndLikeView.Companion companion = NewsDateCommentAndLikeView.Companion;
            final TextView textView = (TextView) view.findViewById(ViewIds.date);
            Intrinsics.checkNotNullExpressionValue(textView, "v.date");
            final TextView textView2 = (TextView) view.findViewById(ViewIds.comments);
            Intrinsics.checkNotNullExpressionValue(textView2, "v.comments");
            final CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.likes);
            Intrinsics.checkNotNullExpressionValue(checkBox, "v.likes");
            return new NewsDateCommentAndLikeView(view, textView, textView2, checkBox);
        }

        public final DateTimeFormatter getDateFormat() {
            return NewsDateCommentAndLikeView.dateFormat;
        }
    }
}
