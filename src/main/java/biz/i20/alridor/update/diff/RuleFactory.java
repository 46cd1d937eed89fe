/*
 * Chooses the update rule for a view component: entity screens get an EntityUpdate built from
 * their entity, collection components get a collection rule, and every other component gets a
 * DefaultRule that always answers NOTHING.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.diff.entity.EntityUpdate;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

public final class RuleFactory {
    public static final RuleFactory INSTANCE;

    public final DefaultRule<?> createRule(ViewComponentBase viewComponent) {
        DefaultRule<?> rule;
        // EntityScreen is tested first, so a component that is also a collection component gets
        // the entity rule.
        if (viewComponent instanceof EntityScreen) {
            EntityScreen entityScreen = (EntityScreen) viewComponent;
            rule = createEntityRule(entityScreen.getEntity(), entityScreen);
        } else if (viewComponent instanceof CollectionFlowComponent) {
            rule = createCollectionRule((CollectionFlowComponent) viewComponent);
        } else {
            rule = new DefaultRule<>(viewComponent);
        }

        return rule;
    }

    public final CollectionUpdateRule createCollectionRule(CollectionFlowComponent collectionComponent) {
        // Picker lists get the rule that always answers REMOVE; other collections get the entity
        // and filter checks.
        return collectionComponent instanceof PickerListComponent ? new CollectionRemoveRule((PickerListComponent) collectionComponent) : new CollectionUpdateRule(collectionComponent);
    }

    public final EntityUpdate createEntityRule(EntityWrapper entity, EntityScreen entityComponent) {
        return new EntityUpdate(entity, entityComponent);
    }

    private RuleFactory() {
    }

    static {
        RuleFactory factory = new RuleFactory();
        INSTANCE = factory;
    }
}
