/*
 * Compares a fetched user-info response with the current user. Global roles and program roles are
 * both compared after sorting, and the result is true if either of them differs.
 */
package biz.i20.alridor.update;

import app.user.model.UserProgram;
import app.user.model.UserResponse;
import biz.i20.alridor.session.UserManager;

import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class RolesChanged<T, R> implements Function<UserResponse, Boolean> {
   public static final RolesChanged INSTANCE = new RolesChanged();

    @Override
    public final Boolean apply(UserResponse userInfo) {
     Intrinsics.checkNotNullParameter(userInfo, "userInfo");
     UserResponse.UserInfo fresh = userInfo.getUserInfo();
     // sorted returns new lists, so the global role lists keep their own order. For example,
     // current roles [b, a] and fresh roles [a, b] both become [a, b] and count as the same.
     List freshRoles = CollectionsKt.sorted(fresh.getRoles());
     UserResponse.UserInfo current = UserManager.Companion.getCurrent().getUserInfo();
     boolean rolesAreSame = Intrinsics.areEqual(CollectionsKt.sorted(current.getRoles()), freshRoles);
     List currentProgramRoles = current.getProgramRoles();
     List freshProgramRoles = fresh.getProgramRoles();
     Iterable programRoleLists = (Iterable)CollectionsKt.listOf(new List[]{currentProgramRoles, freshProgramRoles});
     Iterator iterator = programRoleLists.iterator();

     while(iterator.hasNext()) {
       List programRoles = (List)iterator.next();
       if (programRoles.size() > 1) {
         // Sorts in place by program id, so the current user's and the response's program-role
         // lists are themselves reordered. Lists with zero or one entry are left untouched.
         CollectionsKt.sortWith(programRoles, (Comparator)(new RoleComparator()));
       }
     }

     programRoleLists = (Iterable)CollectionsKt.flatten(programRoleLists);
     iterator = programRoleLists.iterator();

     while(iterator.hasNext()) {
       UserProgram program = (UserProgram)iterator.next();
       // Also sorts in place. Each program's own roles are ordered so that the final list equality
       // does not depend on the order the roles arrived in.
       CollectionsKt.sort(program.getRoles());
     }

     return !rolesAreSame || !Intrinsics.areEqual(currentProgramRoles, freshProgramRoles);
  }
}
