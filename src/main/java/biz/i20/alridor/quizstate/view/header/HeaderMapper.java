/*
 * Turns a quiz's JSON object into header data by taking its name and info strings and keeping the
 * base header's entity and related items.
 */
package biz.i20.alridor.quizstate.view.header;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

// Replaces the header's title and description with the quiz's "name" and "info" from the server
final class HeaderMapper<T, R> implements Function<JsonObject, QuizHeaderData> {
    final QuizHeaderData header;

    HeaderMapper(QuizHeaderData quizHeaderData) {
        this.header = quizHeaderData;
    }

    @NotNull
    @Override
    public final QuizHeaderData apply(@NotNull JsonObject json) {
        QuizHeaderData base = this.header;
        JsonElement nameElement = json.get("name");
        String name;
        // If the key is missing, get returns null and the name falls back to an empty string; the
        // same holds for info below.
        if (nameElement == null || (name = nameElement.getAsString()) == null) {
            name = "";
        }
        JsonElement infoElement = json.get("info");
        String info;
        if (infoElement == null || (info = infoElement.getAsString()) == null) {
            info = "";
        }
        // Mask 9 is bits 1 and 8, so entity and related come from the base while name and info
        // replace the title and description.
        return QuizHeaderData.copyWithDefaults(base, null, name, info, null, 9, null);
    }
}
