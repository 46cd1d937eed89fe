/*
 * Immutable pair of an optional title and message. Factory.fromAction reads them from an
 * ActionViewModel under PARAM_TITLE and PARAM_MESSAGE, the same keys that
 * EventReminderNotification.toJson writes.
 */
package biz.i20.alridor.push;

import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PushPayload {

    private final String title;

    private final String message;

    public PushPayload(String title, String message) {

        this.title = title;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }

    public final String getTitle() {
        return title;
    }




    public static final class Factory {

        private Factory() {

        }

        public final PushPayload fromAction(@NotNull ActionViewModel action) {
            Intrinsics.checkNotNullParameter(action, "action");

            return new PushPayload(action.getString("PARAM_TITLE"),
                    action.getString("PARAM_MESSAGE"));
        }
    }

    /**
     * Single shared factory; its constructor is private.
     */
    public static final Factory factory = new Factory();
}
