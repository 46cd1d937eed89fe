package biz.i20.alridor.indoor.base;

import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.ParamsViewModel;

/**
 * Base for content parts that hang off a component and read their settings from its component
 * object.
 */
public abstract class ContentComponent<Parent extends Component, Model> {
    private final Parent parent;
    private final boolean contentForced;

    public ContentComponent(Parent parent) {
        this.parent = parent;
        // Read once at construction, defaulting to false, so later changes to "forceToContent" are
        // not seen.
        contentForced = parent.getComponentObject().getBoolean("forceToContent", false);
    }

    /**
     * Whether the component needs its content.
     */
    public abstract boolean needsContent();

    protected final Parent getParent() {
        return parent;
    }

    /**
     * Content is visible when "forceToContent" is set or when the component needs it.
     */
    public final boolean isContentVisible() {
        // A forced flag shows content even when needsContent() returns false.
        return contentForced || needsContent();
    }
}
