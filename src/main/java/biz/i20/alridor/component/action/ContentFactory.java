/*
 * Turns each view component object into a DefaultListItem tied to the given component; entity
 * screens and link actions are not overridden, so ComponentActionResolver's versions apply.
 */
package biz.i20.alridor.component.action;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.DefaultListItem;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class ContentFactory extends ComponentActionResolver
{
    public ContentFactory(final PageViewModel<?, ?> pageViewModel) {
        super(pageViewModel);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    @Override
    public BaseListItem createViewComponentAction(final ViewComponentObject viewComponentObject, final Component component) {
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
        // A new item is built on every call; nothing is cached between calls.
        return new DefaultListItem(viewComponentObject, component);
    }
}
