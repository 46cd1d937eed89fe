/*
 * Gson type token that lets SettingsManager parse the stored ROLES JSON into a Role list.
 */
package biz.i20.alridor.settings;

import app.user.model.Role;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RoleListType extends TypeToken<List<? extends Role>> {
    RoleListType() {
    }
}
