/*
 * Holds the views of a contact card layout: text fields, an avatar, two constraint containers and
 * an included ImageTextItemBinding. It also keeps a view model field for the subclass that
 * implements setViewModel. The constructor fixes every view handle once.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.videoset.expand.VideoSetItemViewHolder;

public abstract class ContactCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout expandableContainer;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageTextItemBinding includedSection;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * Subclasses can read this field; this class never assigns it.
     */
    protected VideoSetItemViewHolder mViewModel;

    /**
     * Several parameters are stored under other names: emailText goes to duration, actionContainer
     * to expandableContainer, container to actionContainer, subtitleText to subtitle and titleText
     * to title. Callers must therefore pass views in this parameter order, not by field name.
     */
    protected ContactCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText, TextView emailText, ConstraintLayout actionContainer, TextView nameText, TextView phoneText, ImageTextItemBinding includedSection, ImageView avatarImage, ConstraintLayout container, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.duration = emailText;
        this.expandableContainer = actionContainer;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.includedSection = includedSection;
        this.avatarImage = avatarImage;
        this.actionContainer = container;
        this.subtitle = subtitleText;
        this.title = titleText;
    }

    public abstract void setViewModel(@Nullable VideoSetItemViewHolder viewModel);
}
