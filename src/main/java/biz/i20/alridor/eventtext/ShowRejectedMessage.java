/*
 * Stateless shared completion action that shows the meeting-rejected success alert on the main
 * thread, after the decline flow has written its status.
 */
package biz.i20.alridor.eventtext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import io.reactivex.functions.Action;

final class ShowRejectedMessage implements Action {
    public static final ShowRejectedMessage INSTANCE = new ShowRejectedMessage();

    @Override
    public final void run() {
        AlertManager.INSTANCE.showSuccess(StringIds.component_meeting_create_meeting_rejected);
    }
}
