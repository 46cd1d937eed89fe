/*
 * Resolver for users: page view models open as UserEntityComponent, links open a UserScreen, and
 * list rows are chosen per entity and per caller. The row choice tests its conditions in a fixed
 * order, so the contact flag wins over the caller's type.
 */
package biz.i20.alridor.component.action;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.education.NoteListController;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.LinkedObjectItem;
import biz.i20.alridor.listitem.UserCardItem;
import biz.i20.alridor.userlist.UserListItem;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.fire.content.UserScreen;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class UserFactory extends ComponentActionResolver
{
    public UserFactory(final PageViewModel<?, ?> pageViewModel) {
        super(pageViewModel);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    @Override
    public EntityScreen createEntityScreen(final PageViewModel<?, ?> pageViewModel, final Component component) {
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
        // The raw cast drops the wildcard type arguments before construction.
        return new UserEntityComponent((PageViewModel) pageViewModel, component);
    }

    @Override
    public BaseListItem createViewComponentAction(final ViewComponentObject viewComponentObject, final Component component) {
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
        BaseListItem baseListItem;
        // Mask 2 makes the fallback argument take its declared default.
        if (ParamsViewModel.getBoolean$default(viewComponentObject.getEntity(), "IS_USER_CONTACT", false, 2, null)) {
            baseListItem = new UserCardItem(viewComponentObject, component);
        }
        else if (component instanceof NoteListController) {
            baseListItem = new LinkedObjectItem(viewComponentObject, component);
        }
        else {
            // Default for every other non-contact, including a null component, since instanceof is
            // false for null.
            baseListItem = new UserListItem(viewComponentObject, component);
        }
        return baseListItem;
    }

    @Override
    public ContentComponent createLinkAction(final ScreenModel screenModel, final ScreenActivity screenActivity) {
        Intrinsics.checkNotNullParameter(screenModel, "obj");
        Intrinsics.checkNotNullParameter(screenActivity, "screen");
        // A new UserScreen is built per call and bound to the passed activity.
        return new UserScreen(screenModel, screenActivity);
    }
}
