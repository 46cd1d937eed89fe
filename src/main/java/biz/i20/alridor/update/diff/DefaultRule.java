/*
 * Fallback rule for a view component: it answers NOTHING for any diff, and subclasses override
 * resolveAction to react to changes.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.component.ViewComponentBase;

public class DefaultRule<Component extends ViewComponentBase> extends ComponentWrapper<Component> {

    public UpdateAction resolveAction(InstanceContentDiff diff) {
        return UpdateAction.NOTHING;
    }

    public DefaultRule(Component component) {
        super(component);
    }
}
