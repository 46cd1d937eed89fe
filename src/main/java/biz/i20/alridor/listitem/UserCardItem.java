/*
 * Shows a user as a contact card. View creation and binding are delegated to a ContactItem helper
 * built from the wrapped data. A click opens the entity fullscreen, titled with the user_title
 * string.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.CardButtonBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.contact.ContactItem;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

public final class UserCardItem extends BaseListItem {
    /**
     * Built in the field initializer, so getCurrentActivity and getData run after the super
     * constructor. The contact itself is created from the data through createWithDefaults.
     */
    private final ContactItem userCardHelper = new ContactItem(getCurrentActivity(), ContactItem.Contact.Companion.createWithDefaults(ContactItem.Contact.Companion, getData(), null, 2, null));

    public UserCardItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        // The helper inflates the view, so its binding type must match the cast in bindData.
        return this.userCardHelper.createView(context, parent);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        // An empty list is passed as the second argument on every bind.
        this.userCardHelper.bindItem((CardButtonBinding) parentHolder.getTypedBinding(), java.util.Collections.emptyList());
    }

    @Override
    public ActionViewModel buildTarget() {
        NavigationActions navigationActions = NavigationActions.instance;
        // The title string is read each time a target is built.
        return navigationActions.fullscreenEntityAction(getData(), getString(StringIds.user_title));
    }
}
