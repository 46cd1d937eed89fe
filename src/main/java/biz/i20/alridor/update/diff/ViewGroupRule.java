/*
 * Decides the update action for one region of a screen. At construction it builds its rules
 * through RuleFactory, either one collection rule for the region's list leaf or one rule for each
 * child component. resolveAction asks every rule and merges the answers the same way SectionRule
 * merges its groups.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.component.CompositeRegion;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.currentevents.ui.ListComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewGroupRule extends ComponentWrapper<CompositeRegion> {
    private final List<DefaultRule<?>> rules;

    // REMOVE if any rule asks for it, NOTHING if all rules agree, UPDATE otherwise
    public UpdateAction resolveAction(InstanceContentDiff diff) {
        // All rules run before merging; a REMOVE found early does not stop later rules from being
        // evaluated.
        List<UpdateAction> actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.rules, 10));
        for (DefaultRule<?> rule : this.rules) {
            actions.add(rule.resolveAction(diff));
        }

        boolean allNothing;
        boolean anyRemove;
        UpdateAction action;
        removeCheck: {
            if (!actions.isEmpty()) {
                Iterator<UpdateAction> iterator = actions.iterator();

                // Any REMOVE wins at once. Example: the answers [UPDATE, REMOVE, NOTHING] give
                // REMOVE.
                while (iterator.hasNext()) {
                    if (iterator.next() == UpdateAction.REMOVE) {
                        anyRemove = true;
                        break removeCheck;
                    }
                }
            }

            anyRemove = false;
        }

        if (anyRemove) {
            action = UpdateAction.REMOVE;
        } else {
            nothingCheck: {
                // Reached only when no REMOVE was found: [NOTHING, NOTHING] gives NOTHING,
                // [NOTHING, UPDATE] gives UPDATE, and an empty rule list gives NOTHING.
                if (!actions.isEmpty()) {
                    Iterator<UpdateAction> iterator = actions.iterator();

                    while (iterator.hasNext()) {
                        if (!(iterator.next() == UpdateAction.NOTHING)) {
                            allNothing = false;
                            break nothingCheck;
                        }
                    }
                }

                allNothing = true;
            }

            if (allNothing) {
                action = UpdateAction.NOTHING;
            } else {
                action = UpdateAction.UPDATE;
            }
        }

        return action;
    }

    @Override
    public String toString() {
        // Joins each rule's own text with a comma and a space, with no prefix or suffix and no
        // length limit, since the limit is -1.
        return CollectionsKt.joinToString(this.rules, ", ", "", "", -1, "...", null);
    }

    // A list leaf gets a single collection rule, otherwise every child gets its own rule
    private final List<DefaultRule<?>> createRules(CompositeRegion component) {
        // When a leaf is present, the region's children are not turned into rules at all.
        ListComponent listLeaf = component.getLeaf();
        Iterable<? extends ViewComponentBase> components = component.getComponents();
        List<DefaultRule<?>> result;
        if (listLeaf == null) {
            RuleFactory factory = RuleFactory.INSTANCE;
            List<DefaultRule<?>> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
            Iterator<? extends ViewComponentBase> iterator = components.iterator();

            while (iterator.hasNext()) {
                ViewComponentBase viewComponent = iterator.next();
                destination.add(factory.createRule(viewComponent));
            }

            result = destination;
        } else {
            // The leaf is handed to createCollectionRule, so a picker list leaf yields the rule
            // that always answers REMOVE.
            result = CollectionsKt.listOf(RuleFactory.INSTANCE.createCollectionRule(listLeaf));
        }

        return result;
    }

    public ViewGroupRule(CompositeRegion component) {
        super(component);
        // Uses the constructor argument directly; the rules stay fixed for the life of this
        // object.
        this.rules = this.createRules(component);
    }
}
