/*
 * Decides whether the current user may use named features by looking up function rules in the
 * settings' function access map and checking each requested permission against them. Entity-scoped
 * checks first try a key built from the function name, entity type and id, then fall back to the
 * global entry of that name; a name absent from the map denies. Several user-screen checks add a
 * second, role-based rule on the other user, which applies only when that rule is registered.
 * Logged-in users are checked by id, roles and group ids, and guests by the guest rule; an empty
 * permission list passes any entry that is found.
 */
package biz.i20.alridor.permission;

import biz.i20.alridor.api.dto.config.ZalveroFunction;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.EntityWrapper;

import app.data.permission.Permission;
import app.user.model.UserGroup;
import app.user.model.UserResponse;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {
    private static final String ADD_TO_FAVORITE_KEY = "canAddToFavorite";
    private static final String SHOW_FAVORITE_KEY = "showFavoriteOnSelfProfile";
    public static final PermissionChecker INSTANCE = new PermissionChecker();
    /**
     * Alias of INSTANCE; both names refer to the same object.
     */
    public static final PermissionChecker instance = INSTANCE;

    private PermissionChecker() {}

    public final boolean canViewPrivateContact(EntityWrapper user) {
        return canUseFunctionFor(user, "canViewPrivateContact", Permission.VIEW);
    }

    public final boolean canSendPrivatePostToFeedback(EntityWrapper channel) {
        return canUseFunctionFor(channel,
                "sendPostAsPrivateToFeedbackChannel",
                Permission.VIEW);
    }

    public final boolean canSendPostInChannel(EntityWrapper channel) {
        return canUseFunctionFor(channel, "sendPostInNotificationChannel", Permission.VIEW);
    }

    public final boolean canMeetOnCalendar() {
        return canUseGlobalFunction("canMeetingOnCalendar", Permission.VIEW);
    }

    public final boolean canShowQuestionOnEvent(EntityWrapper event) {
        return canUseFunctionFor(
                event,
                "showQuestionOnEventScreen",
                Permission.VIEW);
    }

    /**
     * Two-step check: showPointsOnProfile must allow VIEW; then, only if rolesOnWhomWeCanSeePoints
     * is in the map, that rule must also allow VIEW on anotherUser. If it is not registered, the
     * first step alone decides.
     */
    public final boolean canSeePointsOf(EntityWrapper anotherUser) {
        return canUseFunctionFor(anotherUser,
                "showPointsOnProfile",
                Permission.VIEW) &&
                (isFunctionRegistered("rolesOnWhomWeCanSeePoints")
                        ? canUseFunction(anotherUser,
                        "rolesOnWhomWeCanSeePoints",
                        Permission.VIEW)
                        : true);
    }

    /**
     * Same two-step check as canSeePointsOf, using canMeetingOnUserScreen and the optional
     * rolesWithWhomWeCanMeeting rule.
     */
    public final boolean canMeetWithUser(EntityWrapper anotherUser) {
        return canUseFunctionFor(anotherUser,
                "canMeetingOnUserScreen",
                Permission.VIEW) &&
                (isFunctionRegistered("rolesWithWhomWeCanMeeting")
                        ? canUseFunction(anotherUser,
                        "rolesWithWhomWeCanMeeting",
                        Permission.VIEW)
                        : true);
    }

    /**
     * Same two-step check, using showChatButtonOnUserScreen and the optional
     * rolesWithWhomWeCanChat rule.
     */
    public final boolean canChatWithUser(EntityWrapper anotherUser) {
        return canUseFunctionFor(anotherUser,
                "showChatButtonOnUserScreen",
                Permission.VIEW) &&
                (isFunctionRegistered("rolesWithWhomWeCanChat")
                        ? canUseFunction(anotherUser,
                        "rolesWithWhomWeCanChat",
                        Permission.VIEW)
                        : true);
    }

    /**
     * Same two-step check, using showQuestionOnUserScreen and the optional
     * rolesWithWhomWeCanQuestion rule.
     */
    public final boolean canQuestionUser(EntityWrapper anotherUser) {
        return canUseFunctionFor(anotherUser,
                "showQuestionOnUserScreen",
                Permission.VIEW) &&
                (isFunctionRegistered("rolesWithWhomWeCanQuestion")
                        ? canUseFunction(anotherUser,
                        "rolesWithWhomWeCanQuestion",
                        Permission.VIEW)
                        : true);
    }

    /**
     * Looks up only the plain name and hands the entity to the rule's isAllowedOn for each
     * permission, instead of checking the current user's id, roles and groups; an absent name
     * gives false.
     */
    public final boolean canUseFunction(EntityWrapper user, String functionName, Permission... operators) {
        ZalveroFunction function = SettingsManager.Companion.get().getFunctionAccessMap().get(functionName);
        if (function != null) {
            return checkFunction(user, function, operators);
        }
        return false;
    }

    /**
     * Prefers the function configured for this specific entity and falls back
     * to the global function of the same name.
     */
    public final boolean canUseFunctionFor(EntityWrapper user, String functionName, Permission... operators) {
        ZalveroFunction function = SettingsManager.Companion.get().getFunctionAccessMap()
                .get(userFunctionName(user, functionName));
        // An entity-specific entry is checked against the current user through checkOperators, not
        // against the entity. When there is no such entry, or when the entity is null and the key
        // is therefore null, the global entry decides.
        return function == null ? canUseGlobalFunction(functionName, operators)
                : checkOperators(function, operators);
    }

    /** The form callers use with the operators left out (mask 2). */
    public static boolean hasPermission(PermissionChecker checker, String functionName, Permission[] operators, int mask, Object marker) {
        // If bit 2 of mask is set or operators is null, the global check runs with no permissions,
        // which passes for any registered function; marker and the other bits are ignored.
        return checker.canUseGlobalFunction(functionName, (mask & 2) != 0 || operators == null ? new Permission[0] : operators);
    }

    /** canUseFunctionFor with the operators left out (mask 4). */
    public static boolean canUseFunctionFor$default(PermissionChecker checker, EntityWrapper user, String functionName, Permission[] operators, int mask, Object marker) {
        // Same pattern with bit 4: a set bit or a null array means an empty permission list, so
        // any entity or global entry that is found passes.
        return checker.canUseFunctionFor(user, functionName, (mask & 4) != 0 || operators == null ? new Permission[0] : operators);
    }

    /** canUseGlobalFunction with the operators left out (mask 2). */
    public static boolean canUseGlobalFunction$default(PermissionChecker checker, String functionName, Permission[] operators, int mask, Object marker) {
        // Passes the same mask through, so bit 2 decides here as well.
        return hasPermission(checker, functionName, operators, mask, marker);
    }

    public final boolean canUseGlobalFunction(String functionName, Permission... operators) {
        ZalveroFunction function = SettingsManager.Companion.get().getFunctionAccessMap().get(functionName);
        return function != null ? checkOperators(function, operators) : false;
    }

    /**
     * Tests presence only; the entry's rules are not evaluated. isFunctionRegistered does the same
     * lookup.
     */
    public final boolean hasFunction(String functionName) {
        return SettingsManager.Companion.get().getFunctionAccessMap().containsKey(functionName);
    }

    private String userFunctionName(EntityWrapper user, String functionName) {
        return user != null ? INSTANCE.buildFunctionKey(user.getId(), user.getType(), functionName) : null;
    }

    private boolean checkOperators(ZalveroFunction function, Permission... operators) {
        UserManager userManager = UserManager.Companion.get();
        // Login state picks the path: user-based rules for a logged-in user, guest rules
        // otherwise.
        if (userManager.isLoggedIn()) {
            UserResponse.UserInfo info = userManager.getUserInfo();
            for (Permission operator : operators) {
                // Id, roles and group ids are gathered again for each permission. The rule
                // receives plain group ids, not group objects.
                int userId = info.getId();
                List<Integer> roles = info.getRoles();
                List<Integer> groupIds = new ArrayList<>();
                for (UserGroup group : info.getGroups()) {
                    groupIds.add(group.getId());
                }
                // The first denied permission ends the check; all of them must pass.
                if (!function.isAllowedForUser(userId, roles, groupIds, operator)) {
                    return false;
                }
            }
            return true;
        }
        // Guest path: each permission must pass isAllowedForGuest, and an empty list passes.
        for (Permission operator : operators) {
            if (!function.isAllowedForGuest(operator)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isFunctionRegistered(String function) {
        return SettingsManager.Companion.get().getFunctionAccessMap().containsKey(function);
    }

    public final boolean checkFunction(EntityWrapper user, ZalveroFunction function, Permission... operators) {
        // Every permission must be allowed on the given entity; with no permissions the result is
        // true.
        for (Permission operator : operators) {
            if (!function.isAllowedOn(user, operator)) {
                return false;
            }
        }
        return true;
    }

    public final String typeKey(int id, String type) {
        return type + "_" + id;
    }

    public final String buildFunctionKey(int id, String type, String functionName) {
        // Example: id 7, type "user", name "canViewPrivateContact" gives
        // "canViewPrivateContact_user_7", the key that canUseFunctionFor looks up first.
        return functionName + "_" + typeKey(id, type);
    }

    public final String getAddToFavoriteKey() {
        return ADD_TO_FAVORITE_KEY;
    }

    public final String getShowFavoriteKey() {
        return SHOW_FAVORITE_KEY;
    }
}
