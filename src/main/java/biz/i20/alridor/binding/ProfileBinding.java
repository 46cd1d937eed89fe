/*
 * Abstract binding for a profile-style list row: an avatar, a title, a creation date, an action
 * area, a more-actions image, a nested rating layout and a header label. A concrete subclass
 * implements setViewModel to push a DeletableSynopsisViewHolder into these views, held in the
 * protected ProfileViewModel field. Of the eleven views passed to the constructor, seven are kept
 * as public fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.synopsis.viewholder.DeletableSynopsisViewHolder;

public abstract class ProfileBinding extends ViewDataBinding {
    // variables
    protected DeletableSynopsisViewHolder ProfileViewModel;
    // Property setters
    public abstract void setViewModel(@Nullable DeletableSynopsisViewHolder viewModel);
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout actions;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView createdDate;
    @NonNull
    public final ImageView actionMore;
    @NonNull
    public final ImageTextItemBinding rating;
    @NonNull
    public final TextView header;

    protected ProfileBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ImageView avatar
        , @Nullable LinearLayout actions
        , @Nullable ImageView deleteButton
        , @Nullable Barrier divider
        , @Nullable ConstraintLayout footer
        , @Nullable TextView titleText
        , @Nullable ImageView footerIcon
        , @Nullable TextView subtitleText
        , @Nullable TextView footerText
        , @Nullable ImageTextItemBinding rating
        , @Nullable TextView header
        ) {
        // divider, footer, footerIcon and footerText are accepted but not stored;
        // deleteButton is the action-more button (share/delete menu).
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.actions = actions;
        // Argument and field names differ here: titleText becomes title and subtitleText becomes
        // createdDate, so keep this mapping in step with the layout when renaming.
        this.title = titleText;
        this.createdDate = subtitleText;
        this.actionMore = deleteButton;
        this.rating = rating;
        this.header = header;
    }
}
