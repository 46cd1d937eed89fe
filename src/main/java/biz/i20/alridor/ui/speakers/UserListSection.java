/*
 * List page with one contact card per user from the database's "user" items. That list is read
 * once at construction and decides shouldShow; createItems reads the sub-items on every call,
 * pairs each user with a sub-item of the same id, wraps each pair in a ContactItem and returns the
 * views those items create for the given parent.
 */
package biz.i20.alridor.ui.speakers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.contact.ContactItem;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserListSection extends ListPage {
    private final List<EntityWrapper> users;

    public UserListSection(ViewComponentBase parentComponent) {
        super(parentComponent, null, 2, null);
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        this.users = this.getDatabase().getItemsOfType("user");
    }

    @Override
    public boolean shouldShow() {
        return !this.users.isEmpty();
    }

    @Override
    public List<View> createItems(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Iterable<EntityWrapper> speakerInfos = this.getDatabase().getSubItems();
        // Capacity equals the user count; 10 is used only when the users are not a Collection.
        List<ContactItem.Contact> contacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.users, 10));

        for (EntityWrapper user : this.users) {
            // first speaker info with the same id as the user, if any
            EntityWrapper speakerInfo = null;
            // A linear search for each user, so the work grows with users times sub-items; a user
            // with no match gets null speaker info.
            for (EntityWrapper candidate : speakerInfos) {
                if (candidate.getId() == user.getId()) {
                    speakerInfo = candidate;
                    break;
                }
            }
            contacts.add(ContactItem.Contact.Companion.create(user, speakerInfo));
        }

        List<ContactItem> contactItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (ContactItem.Contact contact : contacts) {
            contactItems.add(new ContactItem(this.getActivity(), contact));
        }

        List<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactItems, 10));
        for (ContactItem item : contactItems) {
            // Each view is created with the given context and parent, in the users' order.
            views.add(item.createView(ctx, parent));
        }

        return views;
    }
}
