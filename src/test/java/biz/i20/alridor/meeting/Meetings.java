package biz.i20.alridor.meeting;

import biz.i20.alridor.meeting.list.AttendanceChecker;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

/** For the meeting tests: a meeting as the app loads it, and a participant's status on the server replacement. */
final class Meetings {

    private Meetings() {
    }

    /** The meeting as the manager's list shows it once the signed-in user's attendance is the given one. */
    static EntityWrapper load(int id, boolean attending) {
        MeetingManager meetings = MeetingManager.factory.getInstance();
        meetings.reloadMeetings();
        return meetings.getMeetingsSubject().flatMapIterable(list -> list).filter(m -> m.getId() == id)
                .filter(m -> AttendanceChecker.INSTANCE.isAttending(m) == attending).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    static String serverStatus(AppServer server, int meeting, int user) {
        for (JsonElement person : server.getState().entity("meeting", meeting).getAsJsonArray("participants")) {
            if (person.getAsJsonObject().get("id").getAsInt() == user) return person.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }
}
