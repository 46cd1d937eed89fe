/*
 * Combines the decisions for a screen component into one update action. One ViewGroupRule is built
 * for each region of the screen when this rule is constructed, and resolveAction asks each of them
 * and merges their answers.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.component.CompositeRegion;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SectionRule extends ComponentWrapper<ScreenComponent> {
    private final List<ViewGroupRule> rules;

    // REMOVE if any group asks for it, NOTHING if all groups agree, UPDATE otherwise
    public UpdateAction resolveAction(InstanceContentDiff diff) {
        // Every group is asked before merging, so all groups see the diff even when an early one
        // already returns REMOVE.
        List<UpdateAction> actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.rules, 10));
        for (ViewGroupRule rule : this.rules) {
            actions.add(rule.resolveAction(diff));
        }

        boolean allNothing;
        boolean anyRemove;
        UpdateAction action;
        removeCheck: {
            // With no groups, anyRemove stays false and allNothing becomes true, so the result is
            // NOTHING.
            if (!actions.isEmpty()) {
                Iterator<UpdateAction> iterator = actions.iterator();

                while (iterator.hasNext()) {
                    if (iterator.next() == UpdateAction.REMOVE) {
                        anyRemove = true;
                        break removeCheck;
                    }
                }
            }

            anyRemove = false;
        }

        // REMOVE takes precedence over UPDATE, and UPDATE over NOTHING. Example: [NOTHING, UPDATE,
        // NOTHING] gives UPDATE, while [UPDATE, REMOVE] gives REMOVE.
        if (anyRemove) {
            action = UpdateAction.REMOVE;
        } else {
            nothingCheck: {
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
        return "[" + this.getComponent().getComponentObject() + "]";
    }

    public SectionRule(ScreenComponent component) {
        super(component);
        // Regions are read once here; the rule list does not follow later changes to the screen's
        // regions.
        Iterable<? extends CompositeRegion> regions = component.getComponents();
        // collectionSizeOrDefault uses the source's size as the capacity when the source is a
        // Collection, and 10 otherwise.
        ArrayList<ViewGroupRule> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(regions, 10));
        Iterator<? extends CompositeRegion> iterator = regions.iterator();

        while (iterator.hasNext()) {
            CompositeRegion region = iterator.next();
            destination.add(new ViewGroupRule(region));
        }

        this.rules = destination;
    }
}
