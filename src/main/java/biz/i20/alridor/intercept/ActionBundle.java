/*
 * Holds the actions that one interception hands back to run together; the varargs constructor
 * turns its arguments into a list and passes it to the list constructor.
 */
package biz.i20.alridor.intercept;

import java.util.List;

import biz.i20.data.database.wrapper.ActionViewModel;
import kotlin.collections.ArraysKt;

/**
 * Müdahale sonucunda birlikte çalıştırılacak aksiyonları taşıyan yalın konteyner.
 */
public final class ActionBundle {

    private final List<ActionViewModel> actions;

    public ActionBundle(List<ActionViewModel> actions) {
        this.actions = actions;
    }

    public ActionBundle(ActionViewModel... actions) {
        this(ArraysKt.toList(actions));
    }

    public List<ActionViewModel> getActions() {
        return actions;
    }

}
