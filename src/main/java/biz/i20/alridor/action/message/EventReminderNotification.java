/*
 * Reminder for a scheduled event, identified by an integer id and a non-null type string.
 * Parser.fromAlarmInfo builds one from alarm data with an empty title and a message from the
 * event_is_about_to_start string resource with the event name. toJson and Parser.parseJson use the
 * same keys, so a reminder can be stored as JSON and rebuilt. createMaybe replaces the base
 * class's empty Maybe with the action that PushUtils looks up for the event.
 */
package biz.i20.alridor.action.message;

import android.content.Context;

import biz.alridor.ids.R;
import biz.i20.alridor.data.myschedule2.controller.alarm.ScheduledEntityInfo;
import biz.i20.alridor.push.PushParser;
import biz.i20.alridor.push.PushUtils;
import biz.i20.data.database.wrapper.ActionViewModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReminderNotification extends BaseNotification {

    /**
     * Paired with eventType to look up the action, and written under PARAM_EVENT_ID.
     */
    private final int eventId;

    @NotNull
    private final String eventType;

    @Override
    @NotNull
    public Maybe<ActionViewModel> createMaybe() {
        // Looks the action up by id and type instead of completing empty like the base class.
        Maybe<ActionViewModel> maybe = PushUtils.INSTANCE.getActionObject(this.eventId, this.eventType).toMaybe();

        Intrinsics.checkNotNullExpressionValue(maybe, "PushUtils.getActionObjec\u2026tType)\n        .toMaybe()");
        return maybe;
    }

    @Override
    @NotNull
    public JsonObject toJson() {
        JsonObject json = new JsonObject();

        // PARAM_TYPE holds the shared parser's type, "EVENT_REMINDER", which parseJson checks
        // before anything else.
        PushParser<?> parser = factory;

        json.addProperty("PARAM_TYPE", parser.getType());

        String title = getTitle();


        // A null title or message is left out, and parseJson then reads it back as null; an empty
        // string is written and read back as empty.
        if (title != null) {
            json.addProperty("PARAM_TITLE", title);
        }

        String message = getMessage();

        if (message != null) {
            json.addProperty("PARAM_MESSAGE", message);
        }

        json.addProperty("PARAM_EVENT_ID", this.eventId);
        json.addProperty("PARAM_EVENT_TYPE", this.eventType);
        return json;
    }

    public EventReminderNotification(String title, String message, int eventId, @NotNull String eventType) {
        super(title, message);
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.eventId = eventId;
        this.eventType = eventType;
    }

    /**
     * Reads only JSON; intents and remote messages reach PushParser's default parseIntent, which
     * returns null.
     */
    public static final class Parser extends PushParser<EventReminderNotification> {

        /**
         * Private, so factory is the only instance.
         */
        private Parser() {
            super("EVENT_REMINDER");
        }

        @NotNull
        public final EventReminderNotification fromAlarmInfo(@NotNull Context ctx, @NotNull ScheduledEntityInfo info) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(info, "info");
            String text = ctx.getString(R.string.event_is_about_to_start, info.getName());
            Intrinsics.checkNotNullExpressionValue(text, "ctx.getString(R.string.e\u2026bout_to_start, info.name)");
            // The title is "" rather than null; buildNotification treats both as blank and shows
            // the app name.
            return new EventReminderNotification("", text, info.getId(), info.getType());
        }

        @Override
        @Nullable
        public EventReminderNotification parseJson(@NotNull JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");

            JsonElement typeValue = json.get("PARAM_TYPE");

            String type;
            if (typeValue != null) {
                type = typeValue.getAsString();
            } else {
                type = null;
            }

            String expectedType = getType();

            EventReminderNotification notification = null;
            // A missing PARAM_TYPE gives null, which never equals the expected type, so the result
            // stays null.
            if (Intrinsics.areEqual(type, expectedType)) {
                String eventTypeValue;

                JsonElement element = json.get("PARAM_EVENT_ID");
                Integer eventIdValue;

                if (element != null) {
                    // getAsInt also accepts a numeric string, so "42" gives 42.
                    eventIdValue = element.getAsInt();
                } else {
                    eventIdValue = null;
                }

                element = json.get("PARAM_EVENT_TYPE");
                if (element != null) {
                    eventTypeValue = element.getAsString();
                    if (eventTypeValue != null) {
                        // a blank event type counts as missing
                        eventTypeValue = !StringsKt.isBlank(eventTypeValue) ? eventTypeValue : null;
                    } else {
                        eventTypeValue = null;
                    }
                } else {
                    eventTypeValue = null;
                }

                // Both id and event type are required; for example
                // {"PARAM_TYPE":"EVENT_REMINDER","PARAM_EVENT_ID":5} has no event type and yields
                // null.
                if (eventIdValue != null && eventTypeValue != null) {

                    JsonElement field;
                    String titleValue;

                    // Title and message are optional and may stay null.
                    field = json.get("PARAM_TITLE");

                    if (field != null) {
                        titleValue = field.getAsString();
                    } else {
                        titleValue = null;
                    }

                    field = json.get("PARAM_MESSAGE");
                    String messageValue;

                    if (field != null) {
                        messageValue = field.getAsString();
                    } else {
                        messageValue = null;
                    }

                    notification = new EventReminderNotification(titleValue, messageValue, eventIdValue, eventTypeValue);

                }

            }
            return notification;
        }

    }

    /**
     * Single parser instance, used by toJson for the type tag and listed in PushParser.Registry.
     */
    public static final Parser factory = new Parser();
}
