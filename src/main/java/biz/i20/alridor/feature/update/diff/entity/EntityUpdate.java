/*
 * Rule bound to one entity and its screen component that turns a content diff into an action. The
 * result is REMOVE when EntityMatcher matches the entity against the old side of the diff, and
 * UPDATE otherwise.
 */
package biz.i20.alridor.feature.update.diff.entity;

import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.update.diff.DefaultRule;
import biz.i20.alridor.update.diff.EntityMatcher;
import biz.i20.alridor.update.diff.UpdateAction;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.data.database.wrapper.EntityWrapper;

public class EntityUpdate extends DefaultRule<EntityScreen> {
    private final EntityWrapper entity;

    public EntityUpdate(EntityWrapper entity, EntityScreen component) {
        super(component);
        this.entity = entity;
    }

    @Override
    public UpdateAction resolveAction(InstanceContentDiff diff) {
        if (EntityMatcher.INSTANCE.matchesOld(entity, diff)) {
            return UpdateAction.REMOVE;
        }
        // Whatever matchesNew returns, any diff that fails matchesOld yields UPDATE.
        EntityMatcher.INSTANCE.matchesNew(entity, diff);
        return UpdateAction.UPDATE;
    }

    @Override
    public String toString() {
        return "[entity = " + entity.getString("name") + ", " + entity.getId() + "]";
    }
}
