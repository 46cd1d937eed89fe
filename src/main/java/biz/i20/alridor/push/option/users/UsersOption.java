/*
 * Addressee option that holds the ids of individually picked users. onPushSent loads the ids from
 * the push and marks the option selected when there is at least one. onSelected opens a user
 * picker seeded with a copy of the current ids; its result replaces the list and makes the parent
 * fragment clear the options that depend on this one. onSaveStarted writes the list back into the
 * push, and refresh empties it.
 */
package biz.i20.alridor.push.option.users;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushTextFormatter;
import biz.i20.alridor.a0.c.b.j2.option.addressee.AddresseeFragment;
import biz.i20.alridor.rolepicker.addressee.AddresseeItem;
import biz.i20.alridor.userpicker.dialog.UserPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Addressee option that lets the sender pick single users from a list.
 */
public final class UsersOption extends AddresseeItem {
    private final int titleRes;
    private List<Integer> selectedUsers;

    public UsersOption(AddresseeFragment parent) {
        super(parent);
        titleRes = StringIds.select_from_list;
        selectedUsers = new ArrayList<>();
    }

    private final void onUsersSelected(Set<Integer> uids) {
        // The picked set becomes a list in the set's iteration order, and dependent options are
        // cleared only after the new ids are stored.
        selectedUsers = CollectionsKt.toList(uids);
        getParent().clearDependentOptions(this);
    }

    @Override
    public void refresh() {
        this.selectedUsers = new ArrayList<>();
    }

    @Override
    public CharSequence getSummary() {
        CharSequence count = PushTextFormatter.INSTANCE.formatUserCount(selectedUsers);
        // When the formatter returns null, the not-selected text is shown instead.
        return count == null ? this.getNotSelectedText() : count;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public void onPushSent(PushDetailed push) {
        this.selectedUsers = push.getUids();
        setSelected(!this.selectedUsers.isEmpty());
    }

    @Override
    public void onSelected() {
        // The dialog gets its own copy of the ids.
        DialogFragment dialog = UserPickerDialog.Companion.newInstance(new ArrayList<>(this.selectedUsers),
            (userIds) -> {
                onUsersSelected(userIds);
                return Unit.INSTANCE;
            });
        FragmentActivity activity = this.getParent().getActivity();
        // Throws if the fragment is not attached to an activity, because the dialog needs its
        // fragment manager.
        Intrinsics.checkNotNull(activity);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public boolean isSelectable() {
        // The option can be selected only while at least one user is picked.
        return !this.selectedUsers.isEmpty();
    }

    @Override
    public void onSaveStarted(PushDetailed push) {
        push.setUids(this.selectedUsers);
    }
}
