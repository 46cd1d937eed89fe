package biz.i20.alridor.component;

import java.util.List;

import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * One region of a screen seen as a component: the components that the screen shows in it, in
 * their order. The update rules decide per region (update/diff SectionRule, ViewGroupRule).
 */
public final class CompositeRegion extends Component {
    private final List<ViewComponentBase> components;

    public CompositeRegion(PageViewModel<?, ?> screenObject, Component screen, List<ViewComponentBase> components) {
        super(screenObject, screen);
        this.components = components;
    }

    public List<ViewComponentBase> getComponents() {
        return components;
    }

    /** The region's list when the region shows a list and nothing else, else null. */
    public ListComponent getLeaf() {
        return components.size() == 1 && components.get(0) instanceof ListComponent
                ? (ListComponent) components.get(0) : null;
    }
}
