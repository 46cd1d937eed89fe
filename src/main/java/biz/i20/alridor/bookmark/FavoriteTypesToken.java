/*
 * Gson type token for reading a JSON array of strings as a List.
 */
package biz.i20.alridor.bookmark;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FavoriteTypesToken extends TypeToken<List<? extends String>> {
    FavoriteTypesToken() {}
}
