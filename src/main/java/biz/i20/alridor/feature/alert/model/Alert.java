package biz.i20.alridor.feature.alert.model;

import biz.i20.data.database.wrapper.ActionViewModel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One in-app alert: its icon, message, optional tap action and optional tag. Each alert gets its
 * own id, which the alert list keys its dismiss timers by.
 */
public final class Alert {
    private static final AtomicInteger lastId = new AtomicInteger();

    private final int id = lastId.incrementAndGet();
    private final int icon;
    private final CharSequence message;
    private ActionViewModel action;
    private final String tag;

    public Alert(int icon, CharSequence message, ActionViewModel action, String tag) {
        this.icon = icon;
        this.message = message;
        this.action = action;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public CharSequence getMessage() {
        return message;
    }

    public ActionViewModel getAction() {
        return action;
    }

    public void setAction(ActionViewModel action) {
        this.action = action;
    }

    public String getTag() {
        return tag;
    }
}
