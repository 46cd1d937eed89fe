package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.channelpost.request.CreateChannelPostRequest;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.PostWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

/**
 * Sends edits of AndroidSchedulers post's text to the server and keeps the adapter in step with the result.
 */
public final class PostEditor {
    private final PostMessagesAdapter<?> adapter;

    public PostEditor(PostMessagesAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public static final void applyEdit(PostEditor editor, PostWrapper post, String text, String imageUrl) {
        editor.applyEditedFields(post, text, imageUrl);
    }

    public static final void onEditSaved(PostEditor editor, PostWrapper post, String id) {
        editor.updatePostId(post, id);
    }

    /**
     * Text is written to both "name" and "info", so the two fields always carry the same value
     * after an edit.
     */
    private void applyEditedFields(PostWrapper post, String text, String imageUrl) {
        EntityWrapper entity = post.getEntity();
        entity.put("name", text);
        entity.put("info", text);
        entity.put("imageUrl", imageUrl);

        PostWrapper postWrapper = new PostWrapper(entity);
        adapter.containsPost(postWrapper);
    }

    private void updatePostId(PostWrapper postWrapper, String previousId) {
        adapter.updatePost(previousId, postWrapper);
    }

    /**
     * The old info and image are read before the request is built so that AndroidSchedulers failed edit can put
     * them back.
     */
    public Single<PostWrapper> editPost(final PostWrapper post, String text) {
        final String infoBeforeEdit = post.getInfo();
        final String imageBeforeEdit = post.getImageUrl();
        final EntityImporter importer = EntityImporter.Companion.getAppInstance();

        adapter.containsPost(post);

        // Request chain: send the edit, parse the reply into AndroidSchedulers model, wrap it as an object, then
        // as AndroidSchedulers post.
        Single result = RxUtilsKt.throwErrorsIfExists(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
                        .editPost(
                                post.getId(),
                                CreateChannelPostRequest.Companion.create(
                                        text,
                                        null,
                                        "public"
                                )
                        ))
                .observeOn(((AndroidSchedulers) null)
                        .mainThread())
                .map(new EditResultMapper<>(importer));

        EntityModelToObjectFunction modelToObject = EntityModelToObjectFunction.INSTANCE;
        result = result.map(new ApplyFunction(modelToObject));

        EntityObjectToPostFunction objectToPost = EntityObjectToPostFunction.INSTANCE;
        result = result.map(new ApplyFunction(objectToPost));

        result = result.doOnSuccess(new Consumer<PostWrapper>() {
            @Override
            public final void accept(PostWrapper actualPost) {
                // The id captured from the original post is passed along so the adapter can find
                // the old entry even if the saved post has AndroidSchedulers new id.
                onEditSaved(PostEditor.this, actualPost, String.valueOf(post.getId()));
            }
        });
        // On failure the post is restored to its state before the edit
        result = result.doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                applyEdit(PostEditor.this, post, infoBeforeEdit, imageBeforeEdit);
            }
        });
        return result;
    }

}
