/*
 * Fills a profile's two avatar views and makes them open a full-size viewer. bind always loads the
 * main avatar through ImageRequestFactory, then binds the old avatar only when its URL differs
 * from the main image URL. Each view's click listener captures the profile passed to bind, so a
 * later bind replaces it.
 */
package biz.i20.alridor.profile.description;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.i20.alridor.util.ImageRequestFactory;
import biz.i20.data.database.profile.Profile;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarsController {

    private final AppCompatActivity activity;

    private final ImageView oldAvatarView;
    private final ImageView mainAvatarView;

    public AvatarsController(AppCompatActivity activity, ImageView oldAvatar, ImageView mainAvatar) {
        this.activity = activity;
        this.oldAvatarView = oldAvatar;
        this.mainAvatarView = mainAvatar;
    }

    /**
     * Заполнить аватарками профиль
     */
    public final void bind(Profile user) {
        bindAvatars(user);
    }

    private void bindAvatars(Profile user) {
        bindMainAvatar(user);

        // Intrinsics.areEqual compares null-safely, and two nulls count as equal. When both URLs
        // match or both are null, the old view is left as it was, with its visibility, image and
        // listener unchanged.
        boolean hasSeparateOldAvatar = !Intrinsics
                .areEqual(user.getImageUrl(), user.getOldImageUrl());
        if (hasSeparateOldAvatar)
            bindOldAvatar(user);
    }

    private void bindMainAvatar(Profile user) {
        ImageRequestFactory factory = ImageRequestFactory.INSTANCE;
        factory.createAvatarRequest(activity, user)
                .into(mainAvatarView);

        mainAvatarView.setOnClickListener(v -> openUserEntity(user));
        // setOnClickListener makes the view clickable, so setClickable must follow it to turn
        // clicks off when the entity has no image source.
        mainAvatarView.setClickable(
                factory.hasImageSource(user.getEntity()));
    }

    private void bindOldAvatar(Profile user) {
        String url = user.getOldImageUrl();
        boolean hasImage = !kotlin.text.StringsKt.isBlank(url);

        if (hasImage) {
            Glide
                    .with(activity)
                    .load(url)
                    .into(oldAvatarView);
        }
        // Blank means empty or whitespace only. In that case no load starts, the view is hidden
        // and clicks are disabled.
        ViewExtensionsKt.setVisibleOrGone(oldAvatarView, hasImage);

        oldAvatarView.setOnClickListener(v -> openAvatarImage(user));
        oldAvatarView.setClickable(hasImage);
    }


    /**
     * Открываем главную аватарку для просмотра
     */
    private void openUserEntity(Profile user) {
        FullSizeImageDialog.FACTORY.fromResource(user.getId())
                .showDialogFrom(activity);
    }

    // Открываем вторую аватарку
    private void openAvatarImage(Profile user) {
        FullSizeImageDialog.FACTORY.fromUrl(user.getOldImageUrl())
                .showDialogFrom(activity);

    }

}
