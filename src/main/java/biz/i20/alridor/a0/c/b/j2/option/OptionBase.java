/*
 * Abstract base for push workshop options. It holds the parent workshop view and a save callback,
 * both fixed at construction, and leaves the PushWorkshopListener methods to subclasses, which
 * read the two values through the final getters.
 */
package biz.i20.alridor.a0.c.b.j2.option;

import biz.i20.alridor.push.workshop.PushWorkshopListener;
import biz.i20.alridor.push.workshop.PushWorkshopView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class OptionBase implements PushWorkshopListener {
    private final PushWorkshopView parent;
    private final Function1<OptionBase, Unit> onOptionSave;

    public OptionBase(PushWorkshopView parent,
                      Function1<? super OptionBase, Unit> onOptionSave) {
        this.parent = parent;
        // The unchecked cast narrows the wildcard type: a callback that accepts any supertype of
        // OptionBase can always take an OptionBase.
        this.onOptionSave = (Function1<OptionBase, Unit>) onOptionSave;
    }

    public final Function1<OptionBase, Unit> getOnOptionSave() {
        return onOptionSave;
    }

    public final PushWorkshopView getParent() {
        return parent;
    }
}
