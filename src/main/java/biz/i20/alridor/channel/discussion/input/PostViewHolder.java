/*
 * Holds the views of the post input area so each composer mode can reach them through getters;
 * every reference is fixed at construction. The constructor also adds a divider decoration to the
 * attachments list, using that list's own context and the divider_4dp drawable.
 */
package biz.i20.alridor.channel.discussion.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.ui.widget.DividerItemDecoration;

public final class PostViewHolder {
    private final ImageView action;
    private final ImageView addImage;
    private final EditText input;
    /**
     * Attachment chips list; PostInput sets its adapter and shows or hides it together with
     * attachmentDivider.
     */
    private final RecyclerView attachments;
    private final View attachmentDivider;
    private final RecyclerView list;
    /**
     * Edit banner container: PostEditor.bindHolder shows it and PostInput.bindHolder hides it.
     */
    private final View editPostInfo;
    private final View editPostInfoCancel;
    private final TextView editPostInfoEditSelection;
    /**
     * Banner thumbnail that PostEditor loads the post image into or clears.
     */
    private final ImageView editPostInfoPostAttach;
    /**
     * Label whose text PostEditor switches depending on whether the post has an image.
     */
    private final TextView editPostLabel;

    public PostViewHolder(ImageView action,
                          ImageView addImage,
                          EditText input,
                          RecyclerView attachments,
                          View attachmentDivider,
                          RecyclerView list,
                          View editPostInfo,
                          View editPostInfoCancel,
                          TextView editPostInfoEditSelection,
                          ImageView editPostInfoPostAttach,
                          TextView editPostLabel) {
        super();

        this.action = action;
        this.addImage = addImage;
        this.input = input;
        this.attachments = attachments;
        this.attachmentDivider = attachmentDivider;
        this.list = list;
        this.editPostInfo = editPostInfo;
        this.editPostInfoCancel = editPostInfoCancel;
        this.editPostInfoEditSelection = editPostInfoEditSelection;
        this.editPostInfoPostAttach = editPostInfoPostAttach;
        this.editPostLabel = editPostLabel;
        Context ctx = attachments.getContext();
        // The decoration is built with 0 as its second argument and the remaining arguments left
        // to the class; the next lines replace its drawable.
        DividerItemDecoration addDecor = new DividerItemDecoration(ctx, 0, null, 4, null );
        Drawable divider = ContextCompat.getDrawable(ctx, DrawableIds.divider_4dp);
        addDecor.setDivider(divider);

        // addItemDecoration appends, so each holder built over the same RecyclerView adds one more
        // decoration.
        attachments.addItemDecoration(addDecor);
    }

    public final ImageView getAction() {
        return action;
    }

    public final ImageView getAddImage() {
        return addImage;
    }

    public final View getAttachmentDivider() {
        return attachmentDivider;
    }

    public final RecyclerView getAttachments() {
        return attachments;
    }

    public final View getEditPostInfo() {
        return editPostInfo;
    }

    public final View getEditPostInfoCancel() {
        return editPostInfoCancel;
    }

    public final TextView getEditPostInfoEditSelection() {
        return editPostInfoEditSelection;
    }

    public final ImageView getEditPostInfoPostAttach() {
        return editPostInfoPostAttach;
    }

    public final TextView getEditPostLabel() {
        return editPostLabel;
    }

    public final EditText getInput() {
        return input;
    }

    public final RecyclerView getList() {
        return list;
    }
}
