/*
 * Binds a CommentUiModel into an ItemDetailBaseBinding row: the time text, the avatar image, the
 * menu button's visibility, the collapsible title and the action-bar tint. The user's own
 * unreplaced comments get a fixed local drawable. Other comments get a Glide request assembled
 * from a chain of loaders: the avatar URL first, then a feeler emoji, a fallback avatar URL and
 * finally a resource icon. The useAltStyle flag, read once per holder, selects the drawables in
 * both paths.
 */
package biz.i20.fire_android.comment.item;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talretix.fire_android.DrawableIds;
import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.adapter.BindingViewHolder;
import biz.i20.fire_android.binding.ItemDetailBaseBinding;
import biz.i20.fire_android.display.DisplayConfig;
import biz.i20.fire_android.model.UserComment;
import biz.i20.fire_android.repository2.EmojiRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentViewHolder extends BindingViewHolder<CommentUiModel, ItemDetailBaseBinding> {

    /**
     * Read when the holder is constructed, so a later change to the feature setting only affects
     * holders created afterwards.
     */
    private final boolean useAltStyle = DisplayConfig.isFeatureEnabled();

    public CommentViewHolder(ItemDetailBaseBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CommentUiModel userComment) {
        ItemDetailBaseBinding itemBinding = getBinding();
        itemBinding.setViewModel(userComment);
        UserComment label = userComment.getComment();

        // Load time
        bindTime(label.getTime());

        // Load Avatar
        bindAvatar(label);

        // Handle menu
        boolean showMenu = userComment.isShowMenu();
        ImageButton closeButton = itemBinding.closeButton;
        app.ui.text.ViewExtensionsKt.visibleOrGone(closeButton, showMenu);

        // Collapsible
        TextView mTitleText = itemBinding.titleText;
        // Collapsible comments start limited to four lines, and others get no limit. The value is
        // set on every bind because a recycled holder keeps the previous row's setting.
        mTitleText.setMaxLines(userComment.isCollapsible() ? 4 : Integer.MAX_VALUE);
        itemBinding.subtitleText.setOnClickListener(new ExpandToggleListener(userComment));

        // The observer applies four lines or no limit whenever the model's expand flag changes. A
        // tap on the subtitle therefore expands or collapses the title.
        userComment.getExpandState().setChangeListener(new ExpandStateObserver<>(itemBinding));

        // Action Bar
        ViewCompat.setBackgroundTintList(itemBinding.actionBar, ColorStateList.valueOf(userComment.getColor()));
    }

    /**
     * Displays the avatar of the user (or an appropriate image).
     */
    private void bindAvatar(UserComment label) {
        ItemDetailBaseBinding itemBinding = getBinding();
        View view = itemBinding.getRoot();

        Context ctx = view.getContext();
        if (label.isMine() && !label.isReplaced()) {
            // Clearing first cancels any pending Glide load from an earlier bind of this recycled
            // view, which could otherwise replace the fixed drawable set below.
            Glide.with(ctx).clear(itemBinding.thumbnail);
            if (useAltStyle) {
                itemBinding.thumbnail.setBackgroundResource(DrawableIds.feeleer_fire_comment_bg_replacer);
                itemBinding.thumbnail.setImageResource(DrawableIds.feeleer_fire_comment_replacer_padded);
            } else {
                itemBinding.thumbnail.setBackgroundResource(DrawableIds.fire_btn_gradient);
                itemBinding.thumbnail.setImageResource(DrawableIds.fire_ic_fire);
            }
        } else {
            ImageView avatarView = itemBinding.thumbnail;
            // Removes any background left by an earlier own-comment bind of this recycled view
            // before the avatar is loaded into it.
            avatarView.setBackground(null);
            RequestBuilder<Drawable> avatarRB = buildAvatarRequest(Glide.with(ctx), label);
            avatarRB.into(itemBinding.thumbnail);
        }
    }

    /**
     * Prepares avatar loading.
     */
    private RequestBuilder<Drawable> buildAvatarRequest(RequestManager requestManager, final UserComment label) {
        int iconRes = label.isMine() ? DrawableIds.ic_user_label_mine : DrawableIds.ic_user_label_foreign;
        // The same label icon serves as the placeholder while loading and as the error image if
        // the load fails.
        BaseRequestOptions<?> requestOptions = ((RequestOptions) new RequestOptions().placeholder(iconRes))
            .error(iconRes);
        RequestOptions options = (RequestOptions) requestOptions;

        AvatarUriLoader withAvatar = new AvatarUriLoader(label, requestManager);

        // An optional feeler icon.
        final class FeelerIconLoader extends Lambda<RequestBuilder<Drawable>> implements Function0<RequestBuilder<Drawable>> {
            FeelerIconLoader() {
                super(0);
            }

            @Override
            public final RequestBuilder<Drawable> invoke() {
                RequestBuilder<Drawable> feelerIcon = null;
                if (useAltStyle) {
                    // When find gives no resource, feelerIcon stays null and the caller moves on
                    // to the next loader.
                    Integer emojiRes = EmojiRepository.Companion.find(label.getEmojiId());
                    if (emojiRes != null) {
                        feelerIcon = requestManager.load(emojiRes);
                    }
                }

                return feelerIcon;
            }
        }
        Function0<RequestBuilder<Drawable>> withFeelerIcon = new FeelerIconLoader();

        FallbackAvatarUriLoader withFallbackAvatar = new FallbackAvatarUriLoader(label, requestManager);

        ResourceIconLoader withDefaultIcon = new ResourceIconLoader(requestManager, iconRes);

        // The fallback order is: the feeler emoji (only with useAltStyle and a resolvable emoji
        // id), then the avatar URL through the fallback loader, then the resource icon. The
        // resource icon always yields a request, so fallbackIcon is non-null after these steps.
        RequestBuilder<Drawable> fallbackIcon = withFeelerIcon.invoke();
        if (fallbackIcon == null) {
            fallbackIcon = withFallbackAvatar.invoke();
        }
        if (fallbackIcon == null) {
            fallbackIcon = withDefaultIcon.invoke();
        }

        // Example: a foreign comment with a blank avatar URL and useAltStyle off gets null from
        // both URL loaders, so avatarRB becomes the ic_user_label_foreign resource request.
        RequestBuilder<Drawable> avatarRB = withAvatar.invoke();
        if (avatarRB == null) {
            avatarRB = fallbackIcon;
        }

        // Foreign comments show the avatar or its fallback. Own comments, which reach here only
        // when replaced, skip the avatar URL and use the fallback chain.
        RequestBuilder<Drawable> RequestManager2 = (!label.isMine() ? avatarRB : fallbackIcon).apply(options);
        return RequestManager2;
    }

    /**
     * Show time of the comment.
     */
    private void bindTime(long time) {
        // A duration with a positive getHour() uses the full format; otherwise the short format is used.
        org.threeten.bp.LocalTime clockTime = org.threeten.bp.LocalTime.MIDNIGHT.plusSeconds(time);
        // The time is read as seconds after midnight. For example, 3725 gives 01:02:05 with hour
        // 1, so the full format applies; 125 gives 00:02:05 and the short format.
        int formatRes = clockTime.getHour() > 0 ? StringRes.comment_time_format : StringRes.comment_time_short_format;
        ItemDetailBaseBinding itemBinding = getBinding();
        View view = itemBinding.getRoot();
        org.threeten.bp.format.DateTimeFormatter formatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(view.getResources().getString(formatRes));
        TextView durationView = getBinding().durationText;
        durationView.setText(formatter.format(clockTime));
    }
}
