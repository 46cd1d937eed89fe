/*
 * Decodes push payloads into BaseNotification subclasses, with one parser for each payload type
 * string. A parser returns null for input it does not recognise, and the defaults for intents and
 * JSON always do, so a subclass overrides only the formats it reads. Remote messages are turned
 * into intents first. Registry tries a fixed list of parsers in order and returns the first
 * result, or null when none matches.
 */
package biz.i20.alridor.push;

import android.content.Intent;

import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.alridor.action.message.EventReminderNotification;
import biz.i20.alridor.action.message.PushRedirectToEntityAction;
import biz.i20.alridor.action.message.SimpleMessageAction;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PushParser<ABOUT extends BaseNotification> {

    @Nullable
    public ABOUT parseIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    /**
     * Converts the Firebase message with toIntent so the same parseIntent handles it; a subclass
     * that overrides only parseJson returns null here too.
     */
    @Nullable
    public ABOUT parseRemoteMessage(@NotNull RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Intent intent = remoteMessage.toIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "remoteMessage.toIntent()");
        return parseIntent(intent);

    }


    @Nullable
    public ABOUT parseJson(@NotNull JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        return null;
    }

    /**
     * Type tag of this parser, for example "EVENT_REMINDER" for EventReminderNotification.factory,
     * which compares it with the payload's PARAM_TYPE.
     */
    @NotNull
    private final String type;

    public PushParser(@NotNull String TYPE) {
        Intrinsics.checkNotNullParameter(TYPE, "TYPE");

        this.type = TYPE;
    }

    @NotNull
    public final String getType() {
        return type;
    }

    public static final class Registry {

        private Registry() {

        }

        /**
         * Order matters: an earlier parser wins when two accept the same payload. A new list is
         * built on each call.
         */
        private final List<PushParser<?>> allParsers() {
            return CollectionsKt.listOf(ChannelMessageAction.ChannelMessageParser, PushRedirectToEntityAction.PushRedirectToEntityParser,
                    EventReminderNotification.factory, SimpleMessageAction.Creator
            );
        }


        // the first parser that recognises the payload wins
        @Nullable
        public final BaseNotification fromIntent(@NotNull Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");

            // The sequence is lazy, so parsers after the first match are never called; with no
            // match the result is null.
            return SequencesKt.firstOrNull(SequencesKt.mapNotNull(CollectionsKt.asSequence(allParsers()),
                    new IntentParseFunction(intent)));

        }

        @Nullable
        public final BaseNotification fromRemoteMessage(@NotNull RemoteMessage remoteMessage) {

            Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");

            return SequencesKt.firstOrNull(SequencesKt.mapNotNull(CollectionsKt.asSequence(allParsers()),
                    new RemoteMessageParseFunction(remoteMessage)));

        }


        @Nullable
        public final BaseNotification fromJson(@NotNull JsonObject json) {

            Intrinsics.checkNotNullParameter(json, "json");

            // For example JSON from EventReminderNotification.toJson is rebuilt by
            // EventReminderNotification.factory unless an earlier parser in the list accepts it
            // first.
            return SequencesKt.firstOrNull(SequencesKt.mapNotNull(CollectionsKt.asSequence(allParsers()),
                    new JsonParseFunction(json)));

        }
    }

    /**
     * Single shared registry; its constructor is private.
     */
    public static final Registry factory = new Registry();

}
