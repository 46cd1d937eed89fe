/*
 * Describes which roles an access rule targets, either an explicit list of role ids or an
 * all-roles flag. hasRoles tells whether either part is set. buildFilter turns the selection into
 * a push role option and resolves the ids against the roles known to SettingsManager. Equality and
 * hashing cover both fields.
 */
package biz.i20.alridor.accesspicker;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.push.option.roles.NoRole;
import biz.i20.alridor.push.option.roles.RoleListOption;
import app.user.model.Role;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoleSelection {

   private final List<Integer> roles;
   private final boolean allRoles;

   public RoleSelection() {
      // Mask 3 selects both defaults: an empty id list and allRoles false.
      this(null, false, 3, null);
   }

   public RoleSelection(List<Integer> roles, boolean allRoles) {
      Intrinsics.checkNotNullParameter(roles, "roles");
      this.roles = roles;
      this.allRoles = allRoles;
   }

   // Kotlin default-arguments constructor: each set bit of the mask selects the default value
   public RoleSelection(List roles, boolean allRoles, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new ArrayList() : roles, (mask & 2) != 0 ? false : allRoles);
   }

   public final boolean isAllRoles() {
      return this.allRoles;
   }

   public final List<Integer> getRoles() {
      return this.roles;
   }

   public final boolean hasRoles() {
      boolean result;
      // True when the flag is set, even if the list is empty.
      if(this.roles.isEmpty() && !this.allRoles) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   public final biz.i20.alridor.push.option.roles.RoleSelection buildFilter() {
      biz.i20.alridor.push.option.roles.RoleSelection option;
      // The all-roles flag takes priority over any listed ids and maps to NoRole.INSTANCE.
      if(this.allRoles) {
         option = NoRole.INSTANCE;
      } else {
         // Keeps the settings' roles whose id is in the list, in settings order, and drops ids
         // with no matching role; ids [2, 9] against settings roles 1, 2 and 3 give a list holding
         // only role 2.
         Iterable available = SettingsManager.Companion.getInstance().getRoles();
         ArrayList matching = new ArrayList<>();
         for (Object item : available) {
            Role role = (Role) item;
            if (this.roles.contains(role.getId())) {
               matching.add(item);
            }
         }

         option = new RoleListOption(matching);
      }

      return option;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(other instanceof RoleSelection) {
            RoleSelection selection = (RoleSelection) other;
            if(Intrinsics.areEqual(this.roles, selection.roles) && this.allRoles == selection.allRoles) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      List<Integer> rolesValue = this.roles;
      int hash;
      if(rolesValue != null) {
         hash = rolesValue.hashCode();
      } else {
         hash = 0;
      }

      int allRolesValue = this.allRoles ? 1 : 0;
      // The list hash times 31, plus 1 or 0 for the flag; an empty list with allRoles false gives
      // 31.
      return hash * 31 + allRolesValue;
   }

   @Override
   public String toString() {
      return "RolePickerAccessModelRoles(roles=" + this.roles + ", allRoles=" + this.allRoles + ")";
   }

}
