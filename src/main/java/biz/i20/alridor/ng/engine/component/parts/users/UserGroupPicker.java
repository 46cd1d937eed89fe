/*
 * Shows the event's user groups as one row per role and keeps a caller-supplied callback informed
 * of the current group list. The factory picks the roles allowed by the event role settings, and
 * the constructor takes them with the event's initial groups. createView inflates the container,
 * and onViewCreated then adds the initial rows, so it relies on the binding already existing.
 * Tapping a row, or the add control, opens the role/user picker dialog, whose result adds, updates
 * or removes a row. Each UserPartItem holds its own group copy, and the list passed out is rebuilt
 * from those items.
 */
package biz.i20.alridor.ng.engine.component.parts.users;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.user.model.Role;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ArrowItemBinding;
import biz.i20.alridor.binding.TextRowArrowBinding;
import biz.i20.alridor.userpicker.dialog.UserRelTypePickerDialog;
import biz.i20.alridor.user.rel.model.UserRelGroup;
import biz.i20.alridor.settings.model.EventRoleSettings;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.eventworkshop.model.EventWorkshopVm;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UserGroupPicker extends AbstractPart {

    public static final Factory Companion = new Factory();

    /**
     * Roles the user may pick; a group whose role id is absent here gets a non-removable row and
     * opens the dialog as not editable.
     */
    private final List<Role> availableRoles;
    private final List<UserRelGroup> initialUsers;
    private final Function1<List<UserRelGroup>, Unit> onUserGroupsChanged;

    private TextRowArrowBinding binding;
    /**
     * Row models in display order; getGroups and removeGroup both read this list, so it must match
     * the children of binding.groups.
     */
    private final ArrayList<UserPartItem> groups = new ArrayList<>();

    public UserGroupPicker(
            WorkshopEventComponent parent,
            List<Role> availableRoles,
            List<UserRelGroup> initialUsers,
            Function1<? super List<UserRelGroup>, Unit> onUserGroupsChanged
    ) {
        super(parent);
        this.availableRoles = availableRoles;
        this.initialUsers = initialUsers;
        this.onUserGroupsChanged = (Function1<List<UserRelGroup>, Unit>) onUserGroupsChanged;
    }

    private void addInitialGroups() {
        // Groups whose role is not among the available roles are added first
        Map<Boolean, List<UserRelGroup>> allowedMap = CollectionsKt.groupBy(initialUsers, this::isRoleAllowed);
        // groupBy only creates keys that occur, so either lookup is null when every initial group
        // falls on one side.
        List<UserRelGroup> disallowed = allowedMap.get(false);
        List<UserRelGroup> allowed = allowedMap.get(true);

        if (disallowed != null) {
            for (UserRelGroup group : disallowed) {
                addGroupView(group);
            }
        }

        if (allowed != null)
            for (UserRelGroup group : allowed) {
                addGroupView(group);
            }
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.partial_user_group_picker,
                parent,
                false
        );
        // The layout gets this picker as its model.
        binding.setModel(this);
        setRoot(binding.getRoot());
        return getRoot();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);

        // Initial rows are added here rather than in the constructor because addGroupView inflates
        // into binding.groups, which only exists after createView. Adding them does not fire the
        // change callback.
        addInitialGroups();
        TextView add = binding.add;
        ViewExtensionsKt.setVisibleOrGone(add, !availableRoles.isEmpty());
    }

    public void showNewGroupPicker() {
        showPicker(null);
    }

    private void showPicker(UserPartItem group) {
        final UserRelGroup relGroup = group != null ? group.getGroup() : null;
        // A new group (null) is always editable; an existing one only if its role is among
        // availableRoles.
        boolean isEditable = relGroup != null ? isRoleAllowed(relGroup) : true;

        UserRelTypePickerDialog.Companion.newInstance(
                relGroup != null ? relGroup.getRole() : null,
                availableRoles,
                getGroups(),
                isEditable,
                picked -> {
                    onGroupPicked(picked);
                    return Unit.INSTANCE;
                }
        ).showDialogFrom(
                getComponent().getCurrentActivity()
        );
    }

    private void onGroupClick(UserPartItem userGroup) {
        showPicker(userGroup);
    }

    private void onGroupPicked(UserRelGroup relGroup) {
        UserPartItem group = null;
        // Groups are matched by role equality, so there is at most one row per role as long as
        // rows are only added through this method or distinct initial roles.
        for (UserPartItem g : groups) {
            if (g.getGroup().getRole().equals(relGroup.getRole())) {
                group = g;
                break;
            }
        }

        boolean hasUser = !relGroup.getUsers().isEmpty();

        // Picked with no users: nothing happens for a new role, and an existing row is removed
        // (removeGroup notifies itself, hence the early return). Otherwise the row is added or its
        // users are replaced, and then the callback fires once.
        if (group == null) {
            if (!hasUser) return;
            addGroupView(relGroup);
        } else {
            if (!hasUser) {
                removeGroup(group);
                return;
            }
            group.addUsers(relGroup);
        }


        notifyGroupsChanged();
    }

    private void addGroupView(UserRelGroup relGroup) {
        UserPartItem item = new UserPartItem(
                relGroup,
                isRoleAllowed(relGroup),
                clicked -> {
                    onGroupClick(clicked);
                    return Unit.INSTANCE;
                },
                cancelled -> {
                    removeGroup(cancelled);
                    return Unit.INSTANCE;
                }
        );
        // The item is registered before its view exists so that its index follows the order in
        // which rows are added.
        groups.add(item);

        Activity activity = getComponent().getCurrentActivity();
        ArrowItemBinding groupBinding = DataBindingUtil.inflate(
                activity.getLayoutInflater(),
                LayoutIds.component_event_workshop_select_option,
                binding.groups,
                false
        );
        View view = groupBinding.getRoot();
        binding.groups.addView(view);
        // bind must come before refresh, because refresh reads the binding that bind stores.
        item.bind(groupBinding);
        item.refresh();
    }

    private List<UserRelGroup> getGroups() {
        // A new list of each row's own group copy, in row order.
        return CollectionsKt.map(groups, (UserPartItem group) -> (group.getGroup()));
    }

    private void removeGroup(UserPartItem group) {
        groups.remove(group);
        binding.groups.removeView(group.getBinding().getRoot());
        notifyGroupsChanged();
    }

    private boolean isRoleAllowed(UserRelGroup group) {
        // Compared by id, not by Role equality: with available ids [3, 5], a group whose role id
        // is 5 is allowed even if it is a different Role instance.
        List<Integer> roleIds = CollectionsKt.map(availableRoles, Role::getId);
        return CollectionsKt.contains(roleIds, group.getRole().getId());
    }

    private void notifyGroupsChanged() {
        onUserGroupsChanged.invoke(getGroups());
    }

    public static final class Factory {
        /**
         * Only reachable through the static Companion instance.
         */
        private Factory() {
        }

        public final UserGroupPicker create(
                WorkshopEventComponent eventWorkshop,
                EventWorkshopVm event,
                Function1<? super List<UserRelGroup>, Unit> onUserGroupsChanged
        ) {
            SettingsManager settings = SettingsManager.Companion.getInstance();
            List<Role> roles = settings.getRoles();

            // Role settings store role ids as strings, so the ids from getRoles() are converted
            // with String.valueOf before lookup; a role with id 7 matches the setting "7".
            List<String> allowedRoleIds = new ArrayList<>();

            List<EventRoleSettings> eventRoleSettings = settings.getEventSettings().getRoleSettings();
            for (EventRoleSettings eventRoleSetting : eventRoleSettings) {
                allowedRoleIds.add(eventRoleSetting.getRoleId());
            }

            List<Role> allowedRoles = new ArrayList<>();
            // The allowed roles keep the order of settings.getRoles(), not the order of the role
            // settings.
            for (Role role : roles) {
                if (allowedRoleIds.contains(String.valueOf(role.getId()))) allowedRoles.add(role);
            }

            List<UserRelGroup> initialGroups = event.getUserGroups();
            return new UserGroupPicker(
                    eventWorkshop,
                    allowedRoles,
                    initialGroups,
                    onUserGroupsChanged
            );
        }
    }
}
