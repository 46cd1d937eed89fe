/*
 * Base presenter for views whose holder is an AlertViewHolder subtype; subclasses override onEvent
 * to react to events, which are otherwise dropped.
 */
package biz.i20.alridor.alert;

import app.ui.base.ViewBinder;
import app.ui.base.ViewPresenter;

import biz.i20.alridor.attach.Event;

public abstract class AlertItemAdapter<VH extends AlertViewHolder> extends ViewPresenter<VH> {


    public AlertItemAdapter(ViewBinder<VH> binder) {
        super(binder);
    }

    public void onEvent(Event eventObject) {
        // Default implementation ignores the event.
    }
}
