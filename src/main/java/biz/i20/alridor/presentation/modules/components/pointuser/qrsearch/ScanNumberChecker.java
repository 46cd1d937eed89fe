/*
 * Rejects a scanned number equal to the signed-in user's unique number by throwing
 * PermissionDeniedException, which listenScanner shows as the own-code message; a null number
 * passes. That exception extends Throwable rather than Exception, so rethrow is what lets it leave
 * accept.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import biz.i20.alridor.session.UserManager;

import io.reactivex.functions.Consumer;

final class ScanNumberChecker implements Consumer<Integer> {
    public static final ScanNumberChecker INSTANCE = new ScanNumberChecker();

    ScanNumberChecker() {
    }

    @Override
    public final void accept(Integer it) {
        try {
            int myUniqueNumber = UserManager.FACTORY.getInstance().getMyUniqueNumber();
            // Scanning one's own code is rejected.
            if (it != null && it == myUniqueNumber) {
                throw new PermissionDeniedException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
