package biz.i20.alridor.feature.common.remote.form.field.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import biz.i20.alridor.api2.ApiException;

/**
 * A form the server refused field by field: the error's "extra" object names each refused field
 * with its message (a string, or an array of strings). The message lists them, one a line.
 */
public final class FieldValidationException extends RuntimeException {
    public static final Factory Companion = new Factory();

    public FieldValidationException(String message) {
        super(message);
    }

    public static final class Factory {
        private Factory() {
        }

        /** The field errors the API error carries, or null when it names no field. */
        public FieldValidationException from(ApiException err) {
            ResponseWrapper body = err.getErrorBody();
            ApiError error = body != null ? body.getError() : null;
            JsonObject extra = error != null ? error.getExtra() : null;
            if (extra == null) return null;
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    lines.add(value.getAsString());
                } else if (value.isJsonArray()) {
                    for (JsonElement item : value.getAsJsonArray()) {
                        if (item.isJsonPrimitive()) lines.add(item.getAsString());
                    }
                }
            }
            if (lines.isEmpty()) return null;
            return new FieldValidationException(String.join("\n", lines));
        }
    }
}
