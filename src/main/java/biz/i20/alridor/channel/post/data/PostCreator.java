/*
 * Publishes a new channel post optimistically. searchPosts builds a local placeholder entity from
 * the current user's profile, shows it in the adapter at once, and then sends the create request.
 * PostResponseMapper, EntityObjectWrapper and EntityModelWrapper turn the server's reply into a
 * PostWrapper in that order. On the main thread the placeholder is then swapped for that
 * PostWrapper, keyed by the placeholder's id as a string.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.feed.source.PostSearch;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.content.media.ImageContent;
import biz.i20.data.database.profile.Profile;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import app.calendar.events.AppUtils;

import java.util.List;

import kotlin.text.StringsKt;

public final class PostCreator implements PostSearch {
    private final Channel channel;
    private final PostMessagesAdapter<?> adapter;

    public PostCreator(Channel channel, PostMessagesAdapter<?> adapter) {
        this.channel = channel;
        this.adapter = adapter;
    }

    /**
     * Builds the placeholder. When no user is logged in, each author field is still stored, with a
     * null value, rather than left out.
     */
    private final EntityWrapper buildEntity(String info) {
        Integer author;
        EntityWrapper user = UserManager.FACTORY.getInstance().getUser();
        Profile profile = user != null ? new Profile(user) : null;
        // The id set next is Math.random() times 1e9 cast to int, so it lies in 0 to 999,999,999
        // and fits an int; a draw of 0.25 gives 250000000.
        EntityWrapper entityObject = new EntityWrapper(null, 1, null);
        // temporary local id until the server returns the real post
        entityObject.setId((int) (1000000000 * Math.random()));
        // The name and info fields are set only when info is non-null and StringsKt.isBlank returns false.
        // Otherwise both keys are left off the entity.
        if (!(info == null || StringsKt.isBlank(info))) {
            entityObject.put("name", AppUtils.INSTANCE.md5(info));
            entityObject.put("info", info);
        }
        entityObject.put("created", TrustedTime.INSTANCE.getTrustedTimeSeconds());
        String surName = null;
        entityObject.put("authorName", profile != null ? profile.getName() : null);
        if (profile != null) {
            surName = profile.getSurName();
        }
        entityObject.put("authorSurName", surName);
        entityObject.put("authorImageUrl", profile != null ? profile.getPhotoUrl() : null);
        if (profile == null) {
            author = null;
        } else {
            author = Integer.valueOf(profile.getId());
        }
        entityObject.put("author", author);
        return entityObject;
    }

    /**
     * Static entry point that the anonymous success consumer in searchPosts uses to reach the
     * private storePost.
     */
    public static final void persistPostWithId(PostCreator creator, PostWrapper post, String placeholderId) {
        creator.storePost(post, placeholderId);
    }

    private final void storePost(PostWrapper post, String placeholderId) {
        this.adapter.updatePost(placeholderId, post);
    }

    @Override
    public Single<PostWrapper> searchPosts(String info, List<ImageContent> imageContents) {
        // The placeholder is added before the request chain is built, so it appears right away
        // whatever the outcome. If the request fails, doOnSuccess does not run and the error goes
        // to the subscriber.
        final PostWrapper post = new PostWrapper(buildEntity(info));
        adapter.addPost(post, true);
        Single result = RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).createChannelPost(
                channel.getId(),
                CreateChannelPostRequest.Companion.create(info, imageContents, "public"))
        )
                .map(PostResponseMapper.INSTANCE)
                .map(new ApplyFunction(EntityObjectWrapper.INSTANCE))
                .map(new ApplyFunction(EntityModelWrapper.INSTANCE))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<PostWrapper>() {
                    @Override
                    public final void accept(PostWrapper actualPost) {
                        PostCreator creator = PostCreator.this;
                        // The captured placeholder's random id, for example 250000000, becomes the
                        // string "250000000", which is passed to the adapter together with the
                        // server's post.
                        persistPostWithId(creator, actualPost, String.valueOf(post.getId()));
                    }
                });
        return result;
    }
}
