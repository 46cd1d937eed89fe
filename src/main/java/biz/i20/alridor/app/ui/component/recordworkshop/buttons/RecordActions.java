/*
 * Decides which two button styles a record screen gets, from the record's id and status, the
 * viewer's profile and the moderation permission. Callers go through the shared FACTORY, whose
 * create method holds no state of its own and returns an immutable pair of a positive and a
 * negative style.
 */
package biz.i20.alridor.app.ui.component.recordworkshop.buttons;

import biz.i20.alridor.recordworkshop.RecordPermissions;
import biz.i20.data.database.catalog.Appointment;
import biz.i20.data.database.profile.Profile;

public final class RecordActions {
    public static final RecordActionsFactory FACTORY = new RecordActionsFactory(
            null);

    private final ButtonStyle negative;
    private final ButtonStyle positive;

    public RecordActions(ButtonStyle positiveAction,
            ButtonStyle negativeAction) {

        positive = positiveAction;
        negative = negativeAction;
    }

    public ButtonStyle getNegative() {
        return negative;
    }

    public ButtonStyle getPositive() {
        return positive;
    }


    public static final class RecordActionsFactory {
        private RecordActionsFactory() {
        }

        // Picks the button styles from the record's state and whether the viewer authored it or may moderate
        public RecordActions create(Appointment record, Profile me) {

            // An id of zero marks a record that has not been saved yet.
            int id = record.getId();
            Appointment.Status status = record.getStatus();
            // A new record always takes the isNew branches below, so this author check only
            // matters for saved records.
            boolean isAuthor = record.getAuthorId() == me.getId();
            boolean isNew = id == 0;
            // True only for the author when the status is null or PLANNED.
            boolean canConfirm = isAuthor &&
                    !(status != null && status != Appointment.Status.PLANNED);
            // Read on every call, so a permission change is picked up the next time create runs.
            boolean canModerate = RecordPermissions.INSTANCE.canModerateRecords();
            // Worked cases: id 0 gives Create; the author with a PLANNED or null status gives
            // Save; a moderator who is not the author sees Confirm on a PLANNED record, since the
            // author case is caught first; the author of a CONFIRMED record gets Hidden.
            ButtonStyle positive = isNew ?
                    new CreateButtonStyle() :
                    isAuthor && canConfirm ?
                            new SaveButtonStyle() :
                            (canModerate && status == Appointment.Status.PLANNED) ?
                                    new ConfirmButtonStyle() :
                                    new HiddenButtonStyle();

            // The author of a PLANNED or CONFIRMED record gets Cancel; otherwise a moderator gets
            // Dismiss unless the status is REJECTED, which includes a null status. Example: a
            // moderator viewing someone else's PLANNED record with id 5 ends up with Confirm and
            // Dismiss.
            ButtonStyle negative = isNew ?
                    new HiddenButtonStyle() :
                    isAuthor &&
                            (status == Appointment.Status.PLANNED || status == Appointment.Status.CONFIRMED) ?
                            new CancelButtonStyle() :
                            canModerate && status != Appointment.Status.REJECTED ?
                                    new DismissButtonStyle() :
                                    new HiddenButtonStyle();
            return new RecordActions(positive, negative);
        }

        /**
         * The marker argument is unused; this public constructor only delegates to the private one
         * so FACTORY can be built.
         */
        public RecordActionsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
