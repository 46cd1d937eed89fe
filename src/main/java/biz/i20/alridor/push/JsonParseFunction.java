/*
 * Holds one JsonObject and applies a PushParser's parseJson to it. PushParser.Registry.fromJson
 * maps each listed parser through it and keeps the first non-null notification.
 */
package biz.i20.alridor.push;

import biz.i20.alridor.action.message.BaseNotification;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JsonParseFunction extends Lambda<BaseNotification> implements Function1<PushParser<?>, BaseNotification> {

    final JsonObject json;

    JsonParseFunction(JsonObject json) {
        super(1);
        this.json = json;
    }

    @Override
    public final BaseNotification invoke(PushParser<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.parseJson(this.json);
    }
}
