/*
 * Abstract binding base for a contact list item. It exposes six views and a bindable
 * UserContactItem, and leaves setViewModel to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.contacts.list.UserContactItem;

public abstract class PhotoInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView commentTail;
    @NonNull
    public final TextView componentUserContactsListItemEmail;
    @NonNull
    public final TextView componentUserContactsListItemNote;
    @NonNull
    public final TextView componentUserContactsListItemPhone;
    @NonNull
    public final android.widget.ImageView componentUserContactsListItemSmile;
    @NonNull
    public final TextView componentUserContactsListItemUsername;
    // variables
    @Bindable
    protected UserContactItem viewModel;

    public abstract void setViewModel(@Nullable UserContactItem contact);

    /**
     * Fields take views by position, not by name: commentTail from avatar,
     * componentUserContactsListItemEmail from nameText, componentUserContactsListItemNote from
     * emailText, componentUserContactsListItemPhone from statusText,
     * componentUserContactsListItemSmile from badge and componentUserContactsListItemUsername from
     * chatIcon.
     */
    protected PhotoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar, TextView nameText, TextView emailText, TextView statusText, ImageView badge, TextView chatIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentTail = avatar;
        this.componentUserContactsListItemEmail = nameText;
        this.componentUserContactsListItemNote = emailText;
        this.componentUserContactsListItemPhone = statusText;
        this.componentUserContactsListItemSmile = badge;
        this.componentUserContactsListItemUsername = chatIcon;
    }
}
