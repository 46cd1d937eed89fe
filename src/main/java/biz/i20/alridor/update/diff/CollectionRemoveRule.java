/*
 * Rule for picker list components that answers REMOVE for any diff, without running the entity and
 * filter checks of the collection rule.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.channel.picker.PickerListComponent;

public final class CollectionRemoveRule extends CollectionUpdateRule {
    @Override
    public UpdateAction resolveAction(InstanceContentDiff diff) {
        return UpdateAction.REMOVE;
    }

    public CollectionRemoveRule(PickerListComponent component) {
        super(component);
    }
}
