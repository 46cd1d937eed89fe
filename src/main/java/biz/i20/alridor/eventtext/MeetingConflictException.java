/*
 * Runtime exception for booking conflicts, built through a static factory that turns errors into
 * localized conflict exceptions. fromThrowable returns an existing conflict exception unchanged,
 * maps an ApiException by its error code, and returns null for anything else, so callers must
 * check for null. Messages are read from string resources through the application context at
 * creation time.
 */
package biz.i20.alridor.eventtext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingConflictException extends RuntimeException {
    public static final ConflictFactory FACTORY = new ConflictFactory();

    public static final class ConflictFactory {
        private ConflictFactory() {
        }

        /**
         * Example: an ApiException with code 40026 yields the time-occupied exception; an
         * IOException yields null.
         */
        public final MeetingConflictException fromThrowable(Throwable err) {
            Intrinsics.checkNotNullParameter(err, "err");
            if (err instanceof MeetingConflictException) {
                return (MeetingConflictException) err;
            }
            if (err instanceof ApiException) {
                return forErrorCode(((ApiException) err).getErrorCode());
            }
            return null;
        }

        /**
         * Only 40025 and 40026 are recognised; every other code gives null.
         */
        public final MeetingConflictException forErrorCode(int code) {
            if (code == 40025) {
                return roomNotBookableError();
            }
            if (code != 40026) {
                return null;
            }
            return timeOccupiedError();
        }

        public final MeetingConflictException roomNotBookableError() {
            String string = ZalveroViewsKt.appContext().getString(StringIds.error_room_cant_be_booked);
            Intrinsics.checkNotNullExpressionValue(string, "appContext().getString(R…rror_room_cant_be_booked)");
            return new MeetingConflictException(string, 40025);
        }

        public final MeetingConflictException timeOccupiedError() {
            String string = ZalveroViewsKt.appContext().getString(StringIds.time_is_occupied_by_other_event);
            Intrinsics.checkNotNullExpressionValue(string, "appContext().getString(R…_occupied_by_other_event)");
            return new MeetingConflictException(string, 40026);
        }

        public ConflictFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MeetingConflictException(String message, int code) {
        super(message);
    }
}
