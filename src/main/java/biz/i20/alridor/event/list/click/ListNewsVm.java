/*
 * Holds the display-ready values for one news row, built from an Article by the nested Factory.
 * create takes the counts and liked state from the article and asks NewsPolicy which like, comment
 * and status parts may show. It also formats the date and resolves the status text and colour
 * against a Context. The result is immutable, and equals and hashCode cover all thirteen fields;
 * NewsListItem compares its items through this equality.
 */
package biz.i20.alridor.event.list.click;

import android.content.Context;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.lorronia.database.article.Article;
import biz.lorronia.database.attachment.Attachment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

public final class ListNewsVm {
    private final Integer programId;
    private final boolean isLiked;
    private final int likes;
    private final int comments;
    /**
     * canLikeNews is the plain policy flag, while canViewLikes and canViewComments are also forced
     * to false inside a DiscussionScreen; see Factory.create.
     */
    private final boolean canLikeNews;
    private final boolean canViewLikes;
    private final boolean canViewComments;
    @NotNull
    private final String createdDate;
    @NotNull
    private final String title;
    @NotNull
    private final String imagePreviewUrl;
    @Nullable
    private final Attachment image;
    @Nullable
    private final Integer statusColor;
    @Nullable
    private final String status;

    /**
     * The one Factory instance the code creates, since Factory's constructor is private; it is the
     * way models are built from articles.
     */
    public static final ListNewsVm.Factory Companion = new ListNewsVm.Factory();
    @NotNull
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("d MMMM");

    public ListNewsVm(@Nullable Integer programId, boolean isLiked, int likes, int comments, boolean canLikeNews, boolean canViewLikes, boolean canViewComments, @NotNull String createdDate, @NotNull String title, @NotNull String imagePreviewUrl, @Nullable Attachment image, @Nullable Integer statusColor, @Nullable String status) {
        this.programId = programId;
        this.isLiked = isLiked;
        this.likes = likes;
        this.comments = comments;
        this.canLikeNews = canLikeNews;
        this.canViewLikes = canViewLikes;
        this.canViewComments = canViewComments;
        this.createdDate = createdDate;
        this.title = title;
        this.imagePreviewUrl = imagePreviewUrl;
        this.image = image;
        this.statusColor = statusColor;
        this.status = status;
    }

    @Nullable
    public final Integer getProgramId() {
        return this.programId;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    public final int getLikes() {
        return this.likes;
    }

    public final int getComments() {
        return this.comments;
    }

    public final boolean getCanLikeNews() {
        return this.canLikeNews;
    }

    public final boolean getCanViewLikes() {
        return this.canViewLikes;
    }

    public final boolean getCanViewComments() {
        return this.canViewComments;
    }

    @NotNull
    public final String getCreatedDate() {
        return this.createdDate;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getImagePreviewUrl() {
        return this.imagePreviewUrl;
    }

    @Nullable
    public final Attachment getImage() {
        return this.image;
    }

    @Nullable
    public final Integer getStatusColor() {
        return this.statusColor;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @NotNull
    @Override
    public String toString() {
        return "ListNewsVm(programId=" + this.programId + ", isLiked=" + this.isLiked + ", likes=" + this.likes + ", comments=" + this.comments + ", canLikeNews=" + this.canLikeNews + ", canViewLikes=" + this.canViewLikes + ", canViewComments=" + this.canViewComments + ", createdDate=" + this.createdDate + ", title=" + this.title + ", imagePreviewUrl=" + this.imagePreviewUrl + ", image=" + this.image + ", statusColor=" + this.statusColor + ", status=" + this.status + ")";
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 after each one; booleans add 1 or 0
     * and null references add 0. int overflow wraps around as Java defines. The fields are the
     * same ones equals compares, so equal models hash alike.
     */
    @Override
    public int hashCode() {
        Integer programId = this.programId;
        int result = (programId != null ? programId.hashCode() : 0) * 31;
        result = (((result + (this.isLiked ? 1 : 0)) * 31 + this.likes) * 31 + this.comments) * 31;
        result = (result + (this.canLikeNews ? 1 : 0)) * 31;
        result = (result + (this.canViewLikes ? 1 : 0)) * 31;
        result = (result + (this.canViewComments ? 1 : 0)) * 31;
        String createdDate = this.createdDate;
        result = (result + (createdDate != null ? createdDate.hashCode() : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String imagePreviewUrl = this.imagePreviewUrl;
        result = (result + (imagePreviewUrl != null ? imagePreviewUrl.hashCode() : 0)) * 31;
        Attachment image = this.image;
        result = (result + (image != null ? image.hashCode() : 0)) * 31;
        Integer statusColor = this.statusColor;
        result = (result + (statusColor != null ? statusColor.hashCode() : 0)) * 31;
        String status = this.status;
        return result + (status != null ? status.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once; otherwise all thirteen fields must match, and
        // Intrinsics.areEqual handles nulls on the reference fields.
        if (this != other) {
            if (other instanceof ListNewsVm) {
                ListNewsVm that = (ListNewsVm) other;
                if (Intrinsics.areEqual(this.programId, that.programId) && this.isLiked == that.isLiked && this.likes == that.likes && this.comments == that.comments && this.canLikeNews == that.canLikeNews && this.canViewLikes == that.canViewLikes && this.canViewComments == that.canViewComments && Intrinsics.areEqual(this.createdDate, that.createdDate) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.imagePreviewUrl, that.imagePreviewUrl) && Intrinsics.areEqual(this.image, that.image) && Intrinsics.areEqual(this.statusColor, that.statusColor) && Intrinsics.areEqual(this.status, that.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final ListNewsVm create(@NotNull Article news, @Nullable Component component) {
            Context ctx;
            // Prefers the component's current activity as the Context, and falls back to the
            // application context when there is no component or it has no current activity. The
            // Context is used only for the status colour and label.
            if (component == null || (ctx = component.getCurrentActivity()) == null) {
                ctx = ZalveroViewsKt.getAppContext().getApplicationContext();
            }
            int likes = news.getLikes();
            NewsPolicy policy = NewsPolicy.INSTANCE;
            boolean statusVisible = policy.isVisible(news);
            // The publication date wins, and the generic date is used only when no publication
            // date is set.
            TemporalAccessor dateToDisplay = news.getPublicationDate();
            if (dateToDisplay == null) {
                dateToDisplay = news.getDate();
            }

            Integer programId = news.getProgramId();
            boolean isLiked = news.isLiked();
            int comments = news.getProgress();
            boolean canLikeNews = policy.canLikeNews();
            // canLikeNewsAnyRole decides whether the like count is shown, while canLikeNews is
            // kept separately and later gates only whether the likes box reacts to taps.
            boolean likesRole = policy.canLikeNewsAnyRole();
            // likes and comments stay hidden inside a discussion screen
            boolean canViewLikes = likesRole && !(component instanceof DiscussionScreen);
            boolean canViewComments = false;
            // Comment visibility is checked against this article's own entity, so it can differ
            // from article to article, and it is also suppressed inside a DiscussionScreen.
            if (policy.canCommentOnNews(news.getEntity()) && !(component instanceof DiscussionScreen)) {
                canViewComments = true;
            }

            String createdDate = DATE_FORMATTER.format(dateToDisplay);
            String title = news.getName();
            String previewUrl = news.getImagePreviewUrl();
            // Maps a null url to the empty string so the field stays non-null for the image
            // loader.
            String imagePreviewUrl = previewUrl == null ? "" : previewUrl;
            Attachment image = news.getAttachment();
            Integer statusColor;
            if (statusVisible) {
                statusColor = policy.getStatusColor(ctx, news);
            } else {
                statusColor = null;
            }

            String status;
            if (statusVisible) {
                // The label is looked up from the status value alone, whereas the colour above is
                // computed from the whole article.
                status = policy.getStatusLabel(ctx, news.getStatus());
            } else {
                status = null;
            }

            return new ListNewsVm(programId, isLiked, likes, comments, canLikeNews, canViewLikes, canViewComments, createdDate, title, imagePreviewUrl, image, statusColor, status);
        }
    }
}
