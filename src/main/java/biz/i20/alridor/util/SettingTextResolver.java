package biz.i20.alridor.util;

import biz.i20.alridor.settings.SettingsManager;
import kotlin.jvm.internal.Intrinsics;
import app.user.model.Role;

/**
 * Resolves display names for roles, entity types and users by trying several
 * sources from the app settings in turn until one of them gives a value.
 */
public final class SettingTextResolver {

    public static final SettingTextResolver INSTANCE = new SettingTextResolver();

    private SettingTextResolver() {
    }

    /**
     * Resolves how this [Role] should be shown to the user:
     * settings label ▸ user relation type label ▸ role name.
     */
    public final String resolveRoleName(Role settingsRole, int type) {
        // The machine name is the lookup key for both the settings label and the user relation
        // type label.
        var key = settingsRole.getMachineName();
        var displayName = readServiceValue(key, type);
        if (displayName == null) {
            displayName = findKeyValue(key);
        }
        // Both lookups can miss, so the role's own name is the last fallback.
        if (displayName == null) {
            displayName = settingsRole.getName();
        }
        return displayName;
    }

    /** {@link #resolveRoleName} with [type] defaulting to 1 when bit 2 of [mask] is set. */
    public static String resolveRoleNameWithDefaults(SettingTextResolver resolver, Role settingsRole, int type, int mask, Object marker) {
        // Only bit 2 of mask is read; any other bits leave type as given.
        return resolver.resolveRoleName(settingsRole, (mask & 2) != 0 ? 1 : type);
    }

    /**
     * Resolves a display name for the given [key] of an entity of [entityType]
     * with the cascade: settings label ▸ role name ▸ entity label ▸ user
     * relation type label ▸ the key itself ▸ count text of [entityType].
     * [type] 1 picks the singular settings label.
     */
    public final String resolveEntityName(String key, String entityType, int type) {
        // Any type other than 1 reads the plural settings label.
        var displayName = readServiceValue(key, type);
        if (displayName == null) {
            displayName = findRoleDisplayName(key);
        }
        if (displayName == null) {
            // The entity label is tried before the user relation type label, so a matching
            // relation type label is hidden whenever the entity label exists.
            displayName = translate(entityType, type);
        }
        if (displayName == null) {
            displayName = findKeyValue(key);
        }
        if (displayName == null) {
            displayName = key;
        }
        if (displayName == null) {
            // Reached only when key is null, since a non-null key always ends the cascade one step
            // earlier.
            displayName = EntityLabels.instance.getCountText(entityType, type);
        }
        return displayName;
    }

    /**
     * Resolves a user label: role name ▸ settings label ▸ user relation type
     * label ▸ the given [userType] itself ▸ "user" count text.
     */
    public final String resolveUserName(String userType, int type) {
        // A role name wins over the settings label here, the reverse of the order used for roles
        // and entities.
        var displayName = findRoleDisplayName(userType);
        if (displayName == null) {
            displayName = readServiceValue(userType, type);
        }
        if (displayName == null) {
            displayName = findKeyValue(userType);
        }
        if (displayName == null) {
            displayName = userType;
        }
        if (displayName == null) {
            // Reached only when userType is null, since a non-null userType ends the cascade one
            // step earlier.
            displayName = EntityLabels.instance.getCountText("user", type);
        }
        return displayName;
    }

    /** {@link #resolveUserName} with [userType] defaulting to null and [type] to 1, as selected by [mask]. */
    public static String resolveUserNameWithDefaults(SettingTextResolver resolver, String userType, int type, int mask, Object marker) {
        // Bit 1 clears userType to null, bit 2 forces type to 1; with both set the "user" count
        // text is the only non-null outcome unless a lookup matches null.
        return resolver.resolveUserName((mask & 1) != 0 ? null : userType, (mask & 2) != 0 ? 1 : type);
    }

    private String readServiceValue(String key, int type) {
        var label = SettingsManager.Companion.getInstance().findFunctionAccess(key);
        return switch (type) {
            // Any type other than 1 falls to the plural label, so 0 and 2 behave alike.
            case 1 -> (label != null) ? label.getLabel() : null;
            default -> (label != null) ? label.getPluralLabel() : null;
        };
    }

    private String findRoleDisplayName(String key) {
        // The first role whose machine name matches wins; later duplicates are ignored, and a null
        // key matches a null machine name.
        var role = SettingsManager.Companion.getInstance().getRoles()
                .stream().filter(r -> Intrinsics.areEqual(r.getMachineName(), key))
                .findFirst().orElse(null);
        return (role != null) ? role.getName() : null;
    }

    private String findKeyValue(String key) {
        // The first matching relation type wins, as with roles.
        var userRelType = SettingsManager.Companion.getInstance().getUserRelTypes()
                .stream().filter(r -> Intrinsics.areEqual(r.getMachineName(), key))
                .findFirst().orElse(null);
        return (userRelType != null) ? userRelType.getLabel() : null;
    }

    private String translate(String key, int type) {
        return EntityLabels.instance.getLabel(key, type);
    }
}
