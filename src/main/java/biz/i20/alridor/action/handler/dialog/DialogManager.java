/*
 * Queues push-derived dialogs per ScreenModel and shows them one at a time on the screen's UI
 * thread. enqueueDialog appends to that screen's list, and showPendingDialog removes and shows the
 * head for the current component's screen. The OK handler of each shown dialog calls back into
 * showPendingDialog, so a queue drains one dialog per dismissal. The map is static and shared by
 * every caller.
 */
package biz.i20.alridor.action.handler.dialog;

import biz.i20.alridor.push.PushPayload;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DialogManager {
    public static final DialogManager instance = new DialogManager();
    private static final Map<ScreenModel, List<PushPayload>> pendingDialogs = new HashMap<>();

    private DialogManager() {
    }

    public static void onDialogDismissed(DialogManager manager, ScreenActivity activity) {
        manager.showNextDialog(activity);
    }

    private final void showNextDialog(ScreenActivity activity) {
        this.showPendingDialog(activity);
    }

    private final PushPayload pollDialog(ScreenModel screen) {
        Map<ScreenModel, List<PushPayload>> dialogs = pendingDialogs;
        List<PushPayload> list = dialogs.get(screen);
        // Takes the head of the queue. An emptied list stays in the map, and a screen with no list
        // or an empty list yields null.
        PushPayload dialog = list != null ? (list.isEmpty() ? null : list.get(0)) : null;
        if (dialog != null) {
            list.remove(dialog);
            dialogs.put(screen, list);
        }
        return dialog;
    }

    public final void showPendingDialog(ScreenActivity screen) {
        // Only the current component's screen object is polled, so dialogs queued for another
        // screen wait until that screen is current.
        PushPayload dialog = this.pollDialog(screen.getCurrentComponent().getScreenObject());
        if (dialog != null) {
            instance.showDialog(screen, dialog);
        }

    }

    public final void enqueueDialog(ScreenModel screenObj, ActionViewModel action) {
        PushPayload dialog = PushPayload.factory.fromAction(action);
        Map<ScreenModel, List<PushPayload>> dialogs = pendingDialogs;
        List<PushPayload> list = dialogs.get(screenObj);
        if (list == null) {
            list = new ArrayList<>();
        }

        list.add(dialog);
        dialogs.put(screenObj, list);
    }

    public final void showDialog(ScreenActivity screenActivity, PushPayload message) {
        screenActivity.runOnUiThread(new ShowDialogTask(screenActivity, message));
    }
}
