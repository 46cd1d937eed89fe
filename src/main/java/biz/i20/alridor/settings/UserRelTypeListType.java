/*
 * Gson type token that lets SettingsManager parse the stored userRelTypes JSON into a UserRelType
 * list.
 */
package biz.i20.alridor.settings;

import biz.i20.alridor.settings.model.UserRelType;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserRelTypeListType extends TypeToken<List<? extends UserRelType>> {
    UserRelTypeListType() {
    }
}
