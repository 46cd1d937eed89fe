/*
 * Callbacks for when saving a push starts and when a push has been sent.
 */
package biz.i20.alridor.push.workshop;

import biz.i20.alridor.push.model.PushDetailed;

public interface PushWorkshopListener {
    void onSaveStarted(PushDetailed pushDetailed);

    void onPushSent(PushDetailed pushDetailed);
}
