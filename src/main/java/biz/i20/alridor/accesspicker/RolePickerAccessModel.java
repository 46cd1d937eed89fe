/*
 * Holds one access rule being edited: an operation name, a role selection, and lists of user and
 * group ids. Presenters change it through the setters, hasSelection reports whether any audience
 * was chosen, and toServiceModel flattens it into an AccessRule for the API. toEntity and
 * Factory.fromEntity store and restore the whole model as Gson JSON under one entity key, so both
 * must keep using the same key. equals, hashCode and toString cover all four fields, which gives
 * the model value semantics.
 */
package biz.i20.alridor.accesspicker;

import biz.i20.alridor.api.dto.config.AccessRule;
import biz.i20.alridor.util.Util;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RolePickerAccessModel {

    /**
     * Shared factory instance; its public constructor only takes an unused marker, so null is
     * passed.
     */
    public static final RolePickerAccessModel.Factory FACTORY = new RolePickerAccessModel.Factory(null);

    /**
     * Nullable; null means no operation has been picked yet.
     */
    private String operation;

    private RoleSelection roles;

    private List<Integer> users;

    private List<Integer> groups;

    public RolePickerAccessModel() {
        // Mask 15 sets all four bits, giving a null operation, an empty role selection and empty
        // user and group lists.
        this(null, null, null, null, 15, null);
    }

    public RolePickerAccessModel(String operation, RoleSelection roles, List<Integer> users, List<Integer> groups) {
        Intrinsics.checkNotNullParameter(roles, "roles");
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.operation = operation;
        this.roles = roles;
        this.users = users;
        this.groups = groups;
    }

    // Kotlin default-arguments constructor: each set bit of the mask selects the default value
    public RolePickerAccessModel(String operation, RoleSelection roles, List users, List groups, int mask,
                                 DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : operation, (mask & 2) != 0 ? new RoleSelection(null, false, 3, null) : roles,
                (mask & 4) != 0 ? new ArrayList() : users, (mask & 8) != 0 ? new ArrayList() : groups);
    }

    /**
     * Wraps the plain role-id list and the all-roles flag into a RoleSelection before delegating.
     */
    public RolePickerAccessModel(String operation, List<Integer> roles, List<Integer> users, List<Integer> groups, boolean allRoles) {
        this(operation, new RoleSelection(roles, allRoles), users, groups);
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullParameter(roles, "roles");
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(groups, "groups");
    }

    public final List<Integer> getGroups() {
        return this.groups;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final RoleSelection getRoles() {
        return this.roles;
    }

    public final List<Integer> getUsers() {
        return this.users;
    }

    /**
     * False only when the role selection has neither ids nor the all-roles flag and both user and
     * group lists are empty; a single group id is enough to make it true.
     */
    public final boolean hasSelection() {
        boolean result;
        if(!this.roles.hasRoles() && this.users.isEmpty() && this.groups.isEmpty()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override public boolean equals(Object other) {
        equal: {
            // The labelled block lets identity and full field equality share the single return
            // true; another type or any unequal field returns false.
            if(this != other) {
                if(other instanceof RolePickerAccessModel) {
                    RolePickerAccessModel model = (RolePickerAccessModel) other;
                    if(Intrinsics.areEqual(this.operation, model.operation) && Intrinsics.areEqual(this.roles, model.roles) && Intrinsics.areEqual(this.users, model.users) && Intrinsics.areEqual(this.groups, model.groups)) {
                        break equal;
                    }
                }

                return false;
            }
        }

        return true;
    }

    public final void setGroups(List<Integer> groups) {
        Intrinsics.checkNotNullParameter(groups, "<set-?>");
        this.groups = groups;
    }

    public final void setOperation(String operation) {
        this.operation = operation;
    }

    public final void setRoles(RoleSelection roles) {
        Intrinsics.checkNotNullParameter(roles, "<set-?>");
        this.roles = roles;
    }

    /**
     * Combines the four fields with the 31 multiplier and counts null fields as 0; a default model
     * gives ((0*31 + 31)*31 + 1)*31 + 1 = 29823, since an empty list hashes to 1 and an empty
     * RoleSelection to 31.
     */
    @Override public int hashCode() {
        String operationValue = this.operation;
        int groupsHash = 0;
        int hash;
        if(operationValue != null) {
            hash = operationValue.hashCode();
        } else {
            hash = 0;
        }

        int result = hash * 31;
        RoleSelection rolesValue = this.roles;
        if(rolesValue != null) {
            hash = rolesValue.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        List<Integer> list = this.users;
        if(list != null) {
            hash = list.hashCode();
        } else {
            hash = 0;
        }

        list = this.groups;
        if(list != null) {
            groupsHash = list.hashCode();
        }

        return (result + hash) * 31 + groupsHash;
    }

    public final void setUsers(List<Integer> users) {
        Intrinsics.checkNotNullParameter(users, "<set-?>");
        this.users = users;
    }

    public final EntityWrapper toEntity() {
        // The whole model is serialized, so the entity's "operation" entry holds JSON for every
        // field, not only the operation name.
        String json = Util.gson.toJson(this);
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.put("operation", json);
        return entity;
    }

    public final AccessRule toServiceModel() {
        String operationValue = this.operation;
        // A missing operation is sent to the service as an empty string.
        if(operationValue == null) {
            operationValue = "";
        }

        // The role selection is split back into its id list and its all-roles flag for the service
        // model.
        return new AccessRule(operationValue, this.roles.getRoles(), this.users, this.groups, this.roles.isAllRoles());
    }

    @Override
    public String toString() {
        return "RolePickerAccessModel(operation=" + this.operation + ", roles=" + this.roles + ", users=" + this.users
                + ", groups=" + this.groups + ")";
    }

    public static final class Factory {

       private Factory() {
       }

        public Factory(DefaultConstructorMarker $constructor_marker) {
        this();
     }

       public final RolePickerAccessModel create(String operation) {
          // Mask 14 sets bits 2, 4 and 8, so the given operation is kept while roles, users and
          // groups get their empty defaults.
          return new RolePickerAccessModel(operation, null, null, null, 14, null);
       }

       public final RolePickerAccessModel fromEntity(EntityWrapper e) {
          Intrinsics.checkNotNullParameter(e, "e");
          String eText = e.getString("operation");
          // Reads the JSON that toEntity wrote; the check fails if the stored entry parses to
          // null.
          Object model = Util.gson.fromJson(eText, RolePickerAccessModel.class);
          Intrinsics.checkNotNullExpressionValue(model, "Util.gson.fromJson(jsone\u2026rAccessModel::class.java)");
          return (RolePickerAccessModel) model;
       }
    }
}
