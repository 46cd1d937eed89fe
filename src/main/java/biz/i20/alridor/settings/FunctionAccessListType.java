/*
 * Gson type token that lets SettingsManager parse the stored FUNCTION_ACCESS JSON into a
 * ZalveroFunction list.
 */
package biz.i20.alridor.settings;

import biz.i20.alridor.api.dto.config.ZalveroFunction;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FunctionAccessListType extends TypeToken<List<? extends ZalveroFunction>> {
    FunctionAccessListType() {
    }
}
