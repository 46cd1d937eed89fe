/*
 * Answers permission questions about workshop records for the signed-in user through one shared
 * instance.
 */
package biz.i20.alridor.recordworkshop;

import app.data.permission.Permission;

import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.catalog.Appointment;

import kotlin.jvm.internal.Intrinsics;

public final class RecordPermissions {
    public static final RecordPermissions INSTANCE = new RecordPermissions();

    private RecordPermissions() {
    }

    /**
     * Checks the global function key against view permission.
     */
    public final boolean canModerateRecords() {
        return PermissionChecker.INSTANCE.canUseGlobalFunction("canModerateRecords", Permission.VIEW);
    }

    /**
     * Editable only when the current user wrote the record and it has no status yet or is still
     * PLANNED; for example, the user's own CONFIRMED record is read-only.
     */
    public final boolean isEditable(Appointment appointment) {
        Intrinsics.checkNotNullParameter(appointment, "record");
        Appointment.Status status = appointment.getStatus();
        return isOwnedByCurrentUser(appointment) &&
                (status == null || status == Appointment.Status.PLANNED);
    }

    /**
     * Compares the session user's unique number with the record's author id.
     */
    public final boolean isOwnedByCurrentUser(Appointment appointment) {
        Intrinsics.checkNotNullParameter(appointment, "record");
        return UserManager.FACTORY.getInstance().getUniqueNumber() == appointment.getAuthorId();
    }
}
