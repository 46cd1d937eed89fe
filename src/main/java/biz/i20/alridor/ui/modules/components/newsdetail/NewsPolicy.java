/*
 * Gathers the app's news rules: role checks go through PermissionChecker's global or per-article
 * functions, ownership and workflow checks read the current session user and settings, and article
 * statuses map to color and label resources. The single INSTANCE holds no mutable state, so every
 * result reflects the session and settings at the moment of the call. The edit and retract rule
 * combines moderation rights, authorship, article status and the workflow setting. Several of the
 * checks also OR in the unrestricted switch.
 */
package biz.i20.alridor.ui.modules.components.newsdetail;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.lorronia.database.article.Article;
import biz.lorronia.database.article.Article.ArticleStatus;

import app.data.permission.Permission;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NewsPolicy {
    public static final NewsPolicy INSTANCE = new NewsPolicy();



    private NewsPolicy() {
    }

    /**
     * Passes when the user has MODERATE on canCreateOrEditNews, which is the same condition as
     * canModerateNews.
     */
    public final boolean canManageNews() {
        return PermissionChecker.INSTANCE
                .canUseGlobalFunction("canCreateOrEditNews", new Permission[]{Permission.MODERATE})
                || (unrestricted);
    }

    public final boolean canLikeNews() {

        return PermissionChecker.INSTANCE.canUseGlobalFunction(
                "rolesCanLikeOnNews", new Permission[]{Permission.VIEW, Permission.WRITE});
    }

    public final boolean canModerateNews() {
        return PermissionChecker.INSTANCE
                .canUseGlobalFunction("canCreateOrEditNews", new Permission[]{Permission.MODERATE})
                || (unrestricted);
    }

    /**
     * Passes VIEW, EDIT, WRITE and MODERATE to the checker; canViewEditOrWriteNews passes the same
     * set without MODERATE.
     */
    public final boolean canViewEditOrModerateNews() {
        return PermissionChecker.INSTANCE
                .canUseGlobalFunction("canCreateOrEditNews", new Permission[]{
                        Permission.VIEW, Permission.EDIT, Permission.WRITE, Permission.MODERATE}) || (unrestricted);
    }

    public final boolean canViewEditOrWriteNews() {
        return PermissionChecker.INSTANCE
                .canUseGlobalFunction("canCreateOrEditNews", new Permission[]{
                        Permission.VIEW, Permission.EDIT, Permission.WRITE}) || (unrestricted);
    }

    /**
     * Per-article check on rolesCanCommentOnNews that leaves the permission argument at
     * PermissionChecker's default, whereas canViewAndWriteComments names VIEW and WRITE
     * explicitly.
     */
    public final boolean canCommentOnNews(EntityWrapper news) {
        return PermissionChecker.canUseFunctionFor$default(PermissionChecker.INSTANCE,
                news, "rolesCanCommentOnNews", null, 4, null);
    }

    /**
     * Global counterpart of canLikeNews that uses the default permission argument instead of VIEW
     * and WRITE.
     */
    public final boolean canLikeNewsAnyRole() {
        return PermissionChecker.canUseGlobalFunction$default(PermissionChecker.INSTANCE, "rolesCanLikeOnNews", null, 2, null);
    }

    public final boolean canViewAndWriteComments(EntityWrapper news) {
        return PermissionChecker.INSTANCE
                .canUseFunctionFor(news, "rolesCanCommentOnNews", Permission.VIEW, Permission.WRITE);
    }

    public final Integer getStatusColor(Context ctx, Article news) {
        Number colorRes;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(news, "news");
        // IDLE_FOR_REVIEW and IDLE_FOR_PUBLISH share a color. UNKNOWN yields no resource, so the
        // method returns null, and the default branch throws for any status not listed here.
        switch (news.getStatus()) {
            case IDLE_FOR_REVIEW:
            case IDLE_FOR_PUBLISH:
                colorRes = (Number) ColorIds.saas_green_dark;
                break;
            case PUBLISHED:
                colorRes = (Number) ColorIds.saas_blue;
                break;
            case REJECTED:
                colorRes = (Number) ColorIds.black_quad;
                break;
            case UNKNOWN:
                colorRes = (Number) null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The resource id is resolved against ctx; for example, PUBLISHED returns the color value
        // of saas_blue, boxed as an Integer.
        return colorRes != null ? Integer.valueOf(ContextCompat.getColor(ctx, colorRes.intValue())) : (Integer) null;
    }

    /**
     * Uses the same status-to-color mapping as getStatusColor, wrapped in a single-color
     * ColorStateList. Keep both switches in step when statuses change.
     */
    public final ColorStateList getStatusColorStateList(Context ctx, Article news) {
        Number colorRes;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(news, "news");
        switch (news.getStatus()) {
            case IDLE_FOR_REVIEW:
            case IDLE_FOR_PUBLISH:
                colorRes = (Number) ColorIds.saas_green_dark;
                break;
            case PUBLISHED:
                colorRes = (Number) ColorIds.saas_blue;
                break;
            case REJECTED:
                colorRes = (Number) ColorIds.black_quad;
                break;
            case UNKNOWN:
                colorRes = (Number) null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return colorRes != null ? ColorStateList.valueOf(ContextCompat.getColor(ctx, colorRes.intValue())) : (ColorStateList) null;
    }

    /**
     * Unlike the colors, each pending status gets its own label, and UNKNOWN returns null instead
     * of a string.
     */
    public final String getStatusLabel(Context ctx, ArticleStatus status) {
        Number labelStrRes;
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(status, "status");
        switch (status) {
            case IDLE_FOR_REVIEW:
                labelStrRes = (Number) StringIds.news_status_idle_for_review;
                break;
            case IDLE_FOR_PUBLISH:
                labelStrRes = (Number) StringIds.news_status_idle_for_publish;
                break;
            case PUBLISHED:
                labelStrRes = (Number) StringIds.news_status_published;
                break;
            case REJECTED:
                labelStrRes = (Number) StringIds.news_status_rejected;
                break;
            case UNKNOWN:
                labelStrRes = (Number) null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return labelStrRes != null ? ctx.getString(labelStrRes.intValue()) : (String) null;
    }

    /**
     * Example: without moderation rights but with canViewEditOrModerateNews, the user's own
     * REJECTED article gives true, and so does any article while the workflow setting is off. The
     * user's own PUBLISHED article with the workflow on gives false.
     */
    public final boolean canEditOrRetractNews(Article news) {
        Intrinsics.checkNotNullParameter(news, "news");
        return (canModerateNews()
                || canViewEditOrModerateNews() && isOwnPendingNews(news))
                || (canViewEditOrModerateNews() && !isNewsFeatureEnabled());
    }

    /**
     * Feeds the article's id to isPositive, so a null article or null id gives false, an id of 5
     * gives true, and 0 gives false.
     */
    public final boolean hasPositiveCount(Article news) {
        return isPositive(news != null ? news.getId() : null);
    }

    public final boolean isPositive(Integer count) {
        return count != null && count > 0;
    }

    /**
     * Gives true for every status other than PUBLISHED; for PUBLISHED the UNKNOWN comparison also
     * fails, so the result is false.
     */
    public final boolean isStatusVisible(ArticleStatus status, int newsCount) {
        Intrinsics.checkNotNullParameter(status, "status");
        return (status != ArticleStatus.PUBLISHED)
                || (status == ArticleStatus.UNKNOWN && isPositive(newsCount));
    }

    public final boolean isVisible(Article news) {
        // A null article counts as visible; otherwise its status and id go to isStatusVisible.
        return news == null || isStatusVisible(news.getStatus(), news.getId());
    }

    private final boolean isOwnNews(Article news) {
        // Uses the current session user without a null check, so a current user must exist before
        // any ownership check runs.
        return news.getAuthorId() == UserManager.Companion.getCurrent().getUniqueNumber();
    }

    /**
     * True for a logged-in user while the news workflow setting is on; both values are read again
     * on every call.
     */
    public final boolean canUsePublishFlow() {
        return (isNewsFeatureEnabled() && UserManager.Companion.getCurrent().isLoggedIn())
                || (unrestricted);
    }

    /**
     * Adds moderation rights to canUsePublishFlow's conditions. Because && binds tighter than ||,
     * the unrestricted switch alone would also pass.
     */
    public final boolean canUseEditPublishFlow() {
        return (isNewsFeatureEnabled()
                && UserManager.Companion.getCurrent().isLoggedIn())
                && canModerateNews() || (unrestricted);
    }

    public final boolean isNewsFeatureEnabled() {
        return SettingsManager.Companion.getCurrent().isWorkflowForNewsEnabled();
    }

    /**
     * "Pending" here means the user's own article that is IDLE_FOR_REVIEW or REJECTED; an own
     * article in IDLE_FOR_PUBLISH does not count.
     */
    private final boolean isOwnPendingNews(Article news) {
        return isOwnNews(news) && CollectionsKt.listOf(
                new ArticleStatus[]{ArticleStatus.IDLE_FOR_REVIEW, ArticleStatus.REJECTED}).contains(news.getStatus());
    }

    // Switch that grants the news permissions above regardless of role; off.
    private static final boolean unrestricted = false;
}
