package biz.i20.alridor.component.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A registry of component factories
 */
public final class ScreenFactoryRegistry implements ComponentFactory {

    /**
     * Instance property to access factories statically in a Java way
     */
    public static final ScreenFactoryRegistry instance = new ScreenFactoryRegistry();

    /**
     * The factories registered
     */
    private static final List<ComponentFactory> factories = new ArrayList<>();

    /**
     * Private so the shared instance is the only registry object; the factory list is static and
     * shared anyway.
     */
    private ScreenFactoryRegistry() { super(); }

    /**
     * Create a component for the component object passed in, using every registered factory.
     *
     * @param obj the component object
     * @param parent the parent component from which the new component to be created belongs to
     * @return one of the components created by the factories
     */
    @Override
    public ViewComponentBase create(ViewComponentObject obj, Component parent)  {
        // Capacity matches the number of registered factories, since factories is always a
        // collection.
        List<ViewComponentBase> components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(factories, 10));
        for (ComponentFactory factory : factories) {
            // Every registered factory is asked, in registration order, and all results are kept,
            // even though only one is returned.
            components.add(factory.create(obj, parent));
        }
        return CollectionsKt.firstOrNull(CollectionsKt.filterNotNull(components));
    }

    /**
     * Register a new factory
     *
     * @param factory the factory
     */
    public final void register(ComponentFactory factory) {
        // Duplicates are not checked, so registering a factory twice makes it run twice on each
        // create.
        factories.add(factory);
    }
}
