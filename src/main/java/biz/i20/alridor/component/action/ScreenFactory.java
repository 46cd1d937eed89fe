/*
 * Resolver for catalog content: page view models open as EntityDetailPage, view component objects
 * become CatalogItem rows, and link actions produce a CatalogScreen hosted by the given activity.
 * Each override null-checks its model argument, and for links the activity too, then builds a
 * fresh object per call.
 */
package biz.i20.alridor.component.action;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityDetailPage;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.catalog.CatalogItem;
import biz.i20.alridor.fire.content.CatalogScreen;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenFactory extends ComponentActionResolver
{
    public ScreenFactory(final PageViewModel<?, ?> pageViewModel) {
        super(pageViewModel);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    @Override
    public EntityScreen createEntityScreen(final PageViewModel<?, ?> pageViewModel, final Component component) {
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
        // The wildcard-typed page view model is passed on as is, without the raw cast the sibling
        // factories use.
        return new EntityDetailPage(pageViewModel, component);
    }

    @Override
    public BaseListItem createViewComponentAction(final ViewComponentObject viewComponentObject, final Component component) {
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
        // Unlike UserFactory, nothing about the entity is tested here: every row is a CatalogItem.
        return new CatalogItem(viewComponentObject, component);
    }

    @Override
    public ContentComponent createLinkAction(final ScreenModel screenModel, final ScreenActivity screenActivity) {
        Intrinsics.checkNotNullParameter(screenModel, "obj");
        Intrinsics.checkNotNullParameter(screenActivity, "screen");
        return new CatalogScreen(screenModel, screenActivity);
    }
}
