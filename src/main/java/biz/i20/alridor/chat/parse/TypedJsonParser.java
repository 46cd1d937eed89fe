/*
 * Decodes JSON into a MediaSource subtype only when its "type" field equals this parser's type
 * name. Companion.parse tries the PortraitSource parser and then the UrlSource parser, returning
 * the first non-null result, or null when neither matches.
 */
package biz.i20.alridor.chat.parse;

import biz.i20.alridor.util.ResourceUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class TypedJsonParser<T extends MediaSource> {
	private final String type;
	private final Class<T> clazz;

	public TypedJsonParser(String type, Class<T> clazz) {
		this.type = type;
		this.clazz = clazz;
	}

	public final T parse(String json) {
		Gson gson = ResourceUtils.GSON;
		JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
		JsonPrimitive type = jsonObject.getAsJsonPrimitive("type");
		// A missing "type" field yields null, which never equals this.type, so parse returns null
		// for such input.
		String typeName = type != null? type.getAsString() : null;
		if(this.type.equals(typeName)) {
			return gson.fromJson(jsonObject, clazz);
		}
		return null;
	}

	public final String getTypeName() {
		return type;
	}

	public static final Companion companion = new Companion();

	public static final class Companion {
		private Companion() {}

		public final MediaSource parse(String json) {
			// The sequence is lazy, so the UrlSource parser runs only if the PortraitSource parser
			// returned null; each attempt parses the string again from the start.
			return (MediaSource) kotlin.sequences.SequencesKt.firstOrNull(kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.sequenceOf(new TypedJsonParser[]{
					PortraitSource.Companion,
					UrlSource.Companion
			}), (kotlin.jvm.functions.Function1) new ParseMatchFunction(json)));
		}
	}
}
