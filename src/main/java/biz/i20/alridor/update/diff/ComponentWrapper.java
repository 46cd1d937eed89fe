/*
 * Base that holds one component for the update rules; the component is fixed at construction and
 * read through getComponent.
 */
package biz.i20.alridor.update.diff;

import biz.i20.alridor.component.Component;

public abstract class ComponentWrapper<C extends Component> {

    private final C component;

    public ComponentWrapper(C component) {
        this.component = component;
    }

    public final C getComponent() {
        return this.component;
    }
}
