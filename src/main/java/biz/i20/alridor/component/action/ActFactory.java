/*
 * Supplies entity screens as InstanceItem objects bound to the calling component; list rows and
 * link actions are not overridden here, so ComponentActionResolver's versions apply.
 */
package biz.i20.alridor.component.action;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.eventlist.InstanceItem;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ActFactory extends ComponentActionResolver
{
    public ActFactory(final PageViewModel<?, ?> pageViewModel) {
        super(pageViewModel);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    @Override
    public EntityScreen createEntityScreen(final PageViewModel<?, ?> pageViewModel, final Component component) {
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
        // A new item is built per call; the raw cast drops the wildcard type arguments.
        return new InstanceItem((PageViewModel) pageViewModel, component);
    }
}
