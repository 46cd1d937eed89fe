package biz.i20.alridor.push;

import biz.i20.alridor.action.message.BaseNotification;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Binds one remote message so the registry can try it against each parser in turn; a null result
 * means that parser declined it.
 */
final class RemoteMessageParseFunction extends Lambda<BaseNotification> implements Function1<PushParser<?>, BaseNotification> {

    final RemoteMessage remoteMessage;

    RemoteMessageParseFunction(RemoteMessage remoteMessage) {
        super(1);
        this.remoteMessage = remoteMessage;
    }

    @Override
    public final BaseNotification invoke(PushParser<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.parseRemoteMessage(this.remoteMessage);
    }
}
