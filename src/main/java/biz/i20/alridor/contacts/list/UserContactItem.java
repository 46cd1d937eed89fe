/*
 * Renders one row of a user contacts list. The constructor wraps the row's entity in a Profile and
 * builds a contact view model from it once. bindData fills the name, phone, email and note text
 * views, hiding each one that has no text. It shows the comment tail only for a non-blank comment
 * and the reaction image only when the view model supplies one. The binding gets this item as its
 * view model. sendEmail opens an email to the contact through AppUtils, and dialPhone runs a view
 * action on a tel: URI.
 */
package biz.i20.alridor.contacts.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.binding.PhotoInfoBinding;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.Profile;

import kotlin.text.StringsKt;

import app.ui.text.ViewExtensionsKt;

/**
 * Class represents item of a user contacts list.
 */
public final class UserContactItem extends BaseListItem {

    /**
     * Built once in the constructor, so every bind reads this same snapshot and never re-reads the
     * entity.
     */
    private final ListUserContactVm contact;


    public UserContactItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        contact = ListUserContactVm.Factory.create(new Profile(obj.getEntity()));
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle savedInstanceState, boolean force) {
        super.bindData(ctx, parentHolder, savedInstanceState, force);

        // The cast relies on the holder's binding being a PhotoInfoBinding; any other binding type
        // throws ClassCastException here.
        PhotoInfoBinding binding = (PhotoInfoBinding) parentHolder.getTypedBinding();
        binding.setViewModel(this);

        TextView username = binding.componentUserContactsListItemUsername;
        ViewExtensionsKt.setTextOrGone(username, contact.getName());
        TextView phone = binding.componentUserContactsListItemPhone;
        ViewExtensionsKt.setTextOrGone(phone, contact.getPhone());
        TextView email = binding.componentUserContactsListItemEmail;
        ViewExtensionsKt.setTextOrGone(email, contact.getEmail());
        TextView note = binding.componentUserContactsListItemNote;
        ViewExtensionsKt.setTextOrGone(note, contact.getComment());
        ImageView commentTail = binding.commentTail;
        String comment = contact.getComment();
        // The tail is visible only when the comment is non-null and has a non-whitespace
        // character, so "  " hides it.
        ViewExtensionsKt.setVisibleOrGone(commentTail, !(comment == null || StringsKt.isBlank(comment)));
        ListUserContactVm.Reaction image = contact.getImage();
        // A missing Reaction gives a null resource id, and the null id is what drives the
        // visibility below.
        Integer reactionImage = image != null ? image.getResId() : null;
        // With no image the view keeps its old drawable, but the next step hides it, so a stale
        // image is never shown.
        if (reactionImage != null) {
            binding.componentUserContactsListItemSmile.setImageResource(reactionImage);
        }
        ImageView reaction = binding.componentUserContactsListItemSmile;
        ViewExtensionsKt.setVisibleOrGone(reaction, reactionImage != null ? true : false);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // Inflated without attaching to the parent, so the list can add the row itself.
        return BindingExtensionsKt.inflaterFrom(context)
                .inflate(LayoutIds.component_user_contacts_list_item, parent, false);
    }

    public final void sendEmail() {
        AppUtils appUtils = AppUtils.INSTANCE;
        ScreenActivity activity = this.getCurrentActivity();
        String email = this.contact.getEmail();
        // static form of the call that leaves the last argument at its default
        AppUtils.sendEmail$default(appUtils, activity, email != null ? email : "", null, 4, null);
    }

    public final void dialPhone() {
        // The URI is "tel:+" followed by the stored phone, so "15551234" becomes "tel:+15551234".
        executeAction(NavigationActions.instance.viewAction("tel:+" + this.contact.getPhone()));
    }
}
