package biz.i20.alridor.push.workshop;

import biz.i20.alridor.session.UserManager;

/**
 * Thrown when mode 3 is set but the view has no push to work on.
 */
public final class InvalidPushModeException extends IllegalStateException {

    public InvalidPushModeException(PushWorkshopView pushWorkshopComponent) {
        super(createMessage(pushWorkshopComponent));
    }

    private static String createMessage(PushWorkshopView pushWorkshopComponent) {
        // The message carries mode, stored push and user number so the failing state can be traced
        // from the log.
        return "Initial push cannot be null if mode is MODE_DUPLICATE. Mode = " + pushWorkshopComponent.getMode() + ", push = " + pushWorkshopComponent.getComponentObject().getStringOrNull("PUSH") + ", userId = " + UserManager.FACTORY.getInstance().getUniqueNumber();
    }
}
