/*
 * Single shared handler that logs every image-pick error with Timber.e and then decides what, if
 * anything, the user sees. The three showError overloads forward to one AlertDelegate.
 */
package biz.i20.alridor.util.image;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.AlertDelegate;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.util.ErrorMessages;

public final class ImagePickErrorHandler implements SubscriptionOwner {
    public static final ImagePickErrorHandler INSTANCE = new ImagePickErrorHandler();
    private final AlertDelegate logger = new AlertDelegate();

    private ImagePickErrorHandler() {
    }

    @Override
    public void showError(int toastError, String errorTag) {
        this.logger.showError(toastError, errorTag);
    }

    @Override
    public void showError(CharSequence toastError, String errorTag) {
        this.logger.showError(toastError, errorTag);
    }

    @Override
    public void showError(Throwable error, String errorTag) {
        this.logger.showError(error, errorTag);
    }

    public final void handle(Throwable err) {
        timber.log.Timber.e(err);
        // A user cancellation stops after logging and shows no message.
        if (!(err instanceof com.miguelbcr.ui.rx_paparazzo2.entities.UserCanceledException)) {
            int toastId;
            // A plain denial and the never-ask denial pick different string ids for the toast. Any
            // other error shows the text ErrorMessages gives for it through AlertManager and
            // returns before the toast step.
            if (err instanceof com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException) {
                toastId = StringIds.component_my_profile_error_need_permissions_to_get_photo;
            } else if (!(err instanceof PickResultMapper.PermissionDeniedNeverAskException)) {
                AlertManager.INSTANCE.showError(ErrorMessages.instance.messageFor(err));
                return;
            } else {
                toastId = StringIds.component_my_profile_error_need_permissions_to_get_photo_click_settings;
            }
            this.showError(toastId);
        }
    }
}
