/*
 * Presents a wrapped entity as a user list row. The row's user is the note nested inside the
 * entity, and a click goes to the note action built from the wrapped data.
 */
package biz.i20.alridor.listitem;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.userlist.UserListItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedObjectItem extends UserListItem {
    public LinkedObjectItem(ViewComponentObject obj, Component parent) {
        super(obj, parent);
    }

    public final EntityWrapper getObj() {
        return getData();
    }

    @Override
    public EntityWrapper getUser() {
        // checkNotNull throws when the entity has no nested note, so getUser never returns null.
        EntityWrapper findNestedNote = getObj().findNestedNote();
        Intrinsics.checkNotNull(findNestedNote);
        return findNestedNote;
    }

    @Override
    public ActionViewModel buildTarget() {
        return NavigationActions.instance.noteActionFor(getData(), true, false);
    }

    @Override
    public int computeHashCode() {
        // A fixed value, so every instance of this class yields the same code.
        return 339354598;
    }
}
