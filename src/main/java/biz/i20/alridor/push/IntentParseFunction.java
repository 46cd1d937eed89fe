/*
 * Runs one PushParser over a fixed Intent. PushParser.Registry.fromIntent uses it with mapNotNull,
 * so a parser that returns null is skipped and the next one is tried.
 */
package biz.i20.alridor.push;

import android.content.Intent;

import biz.i20.alridor.action.message.BaseNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IntentParseFunction extends Lambda<BaseNotification> implements Function1<PushParser<?>, BaseNotification> {

    final Intent intent;

    IntentParseFunction(Intent intent) {
        super(1);
        this.intent = intent;
    }

    @Override
    public final BaseNotification invoke(PushParser<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.parseIntent(this.intent);
    }
}
