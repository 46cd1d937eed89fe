/*
 * Runs the composer in edit mode for one existing post: it shows the post's text and image in an
 * edit banner and sends the edited text through a data-layer post editor. bindHolder fills the
 * banner and puts the post text into the input. requestPost disables controls, runs the edit, sets
 * the edited flag, calls onEdited, and then re-enables controls however the Single ends. Once the
 * edited flag is set it is never cleared, and it keeps attaching disabled for the rest of this
 * editor's life.
 */
package biz.i20.alridor.channel.discussion.input;

import android.view.View;
import android.widget.ImageView;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.channel.chat.view.ChannelReadyView;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PostEditor extends MessageComposer {
    private final PostWrapper post;
    private final Function0<Unit> onCancelClick;
    private final Function1<PostWrapper, Unit> onEdited;
    /**
     * Set only after an edit succeeds and never reset; isAttachEnabled reads it.
     */
    private boolean edited;
    private final int iconRes;
    /**
     * Data-layer editor built from the adapter passed in; requestPost delegates the actual edit to
     * it.
     */
    private final biz.i20.alridor.channel.post.data.PostEditor postEditor;

    public final PostWrapper getPost() {
        return this.post;
    }

    public PostEditor(DiscussionScreen component,
                      ChannelReadyView readyState,
                      PostWrapper post,
                      PostMessagesAdapter<?> adapter,
                      Function0<Unit> onCancelClick,
                      Function1<? super PostWrapper, Unit> onEdited) {
        super(component, readyState);

        this.post = post;
        this.onCancelClick = onCancelClick;
        // The cast only narrows the generic type; the same function object is stored.
        this.onEdited = (Function1<PostWrapper, Unit>) onEdited;
        this.iconRes = DrawableIds.ic_channel_edit;
        postEditor = new biz.i20.alridor.channel.post.data.PostEditor(adapter);
    }

    /**
     * Loads the post's image into the banner thumbnail with 4 dp rounded corners, or clears any
     * Glide load on that view when there is no image. It then shows or hides the thumbnail and
     * picks the label text to match.
     */
    private final void renderAttachedImage() {
        RequestManager glide = Glide.with(this.getActivity());
        ImageView iv = this.getHolder().getEditPostInfoPostAttach();
        final boolean hasImage = this.hasAttachments();
        if (hasImage) {
            String attachedImage = this.post.getImageUrl();
            // A blank imageUrl falls back to the first entry of getImages; hasAttachments being
            // true with a blank URL means that list has entries, so first does not throw.
            glide.load(StringsKt.isBlank(attachedImage) ?
                            CollectionsKt.first(this.post.getImages()).getImageUrl() : attachedImage)
                    .apply(new RequestOptions().transform(new RoundedCorners(ViewExtensionsKt.dpToPx(4))))
                    .into(iv);
        } else {
            glide.clear(iv);
        }

        ViewExtensionsKt.setVisibleOrGone(iv,  hasImage);
        int msg = hasImage ? StringIds.component_channel_edit_signature :
                StringIds.component_channel_edit;
        this.getHolder().getEditPostLabel().setText(msg);
    }

    private final void markEdited() {
        this.edited = true;
    }

    /**
     * True when the single image URL is non-blank or the image list has entries; for example, a
     * blank URL with two listed images still counts.
     */
    private final boolean hasAttachments() {
        return !StringsKt.isBlank(this.post.getImageUrl()) ||
                !this.post.getImages().isEmpty();
    }

    @Override
    public Single<PostWrapper> requestPost(String text) {
        // Controls are disabled at call time, before the returned Single is subscribed; the
        // doFinally below turns them back on.
        this.enableControls(false);
        // Both success steps are chained in this order, so the edited flag is already set when
        // onEdited fires.
        Single<PostWrapper> postWrapper = postEditor.editPost(post, text).doOnSuccess(new io.reactivex.functions.Consumer<PostWrapper>() {
            @Override
            public final void accept(PostWrapper post) {
                markEdited();
            }
        });
        // doFinally re-enables controls on success, error or disposal; errors are not handled here
        // and reach the subscriber.
        Single<PostWrapper> result = postWrapper.doOnSuccess(new EditFunctionConsumer(this.onEdited)).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                enableControls(true);
            }
        });
        return result;
    }

    @Override
    protected boolean isAttachEnabled() {
        // Attaching needs the base rule to allow it, the post to have no image, and no edit to
        // have succeeded yet.
        return super.isAttachEnabled() && !this.hasAttachments() && !this.edited;
    }

    @Override
    public void bindHolder(PostViewHolder vh) {
        super.bindHolder(vh);

        String text = this.post.getInfo();
        // The banner shows the post text, or the string resource StringIds.image when that text is
        // blank.
        String name = !StringsKt.isBlank(text) ? text : getComponent().getCurrentActivity().getString(StringIds.image);
        vh.getEditPostInfo().setVisibility(View.VISIBLE);
        vh.getEditPostInfoEditSelection().setText(name);
        vh.getEditPostInfoCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onCancelClick.invoke();
            }
        });
        this.renderAttachedImage();
        this.refreshViews();
        // The original text is put into the input, even when it is blank, so editing starts from
        // it.
        this.setInputText(text);
    }

    @Override
    public int getSendIcon() {
        return this.iconRes;
    }
}
