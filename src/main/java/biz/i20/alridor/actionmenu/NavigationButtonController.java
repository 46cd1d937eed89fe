/*
 * Drives the top bar's single navigation icon: bindNavigationButton reads what the screen and the
 * page allow, then hands the same ImageView to exactly one of the bind or hide helpers, which set
 * its image, click handler and visibility. Menu clicks open the screen's drawer, while close and
 * back clicks both go through onBackClick to goBackIfPossible. The controller keeps only the
 * screen and the owning TopBarComponent, both required non-null at construction.
 */
package biz.i20.alridor.actionmenu;

import android.view.View;
import android.widget.ImageView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.navigation.drawer.DrawerController;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationButtonController {
    private final ScreenActivity screen;
    private final TopBarComponent parent;

    /**
     * Shows the menu icon; a click opens the drawer from getHamburgerNavigator, or does nothing
     * when that returns null.
     */
    private final void bindMenuButton(ImageView navigationButton) {
        navigationButton.setImageResource(DrawableIds.menu_icon);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                DrawerController drawer = NavigationButtonController.this.getScreen().getHamburgerNavigator();
                if (drawer != null) {
                    drawer.setDrawerOpen(true);
                }

            }
        });
        // Visibility is set explicitly because an earlier hideButton on the same view may have
        // left it GONE.
        navigationButton.setVisibility(View.VISIBLE);
    }

    private final void bindCloseButton(ImageView navigationButton) {
        navigationButton.setImageResource(DrawableIds.ic_close_white_24dp);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NavigationButtonController.onBackClick(NavigationButtonController.this);
            }
        });
        navigationButton.setVisibility(View.VISIBLE);
    }

    private final void bindBackButton(ImageView navigationButton) {
        navigationButton.setImageResource(DrawableIds.ic_act_back);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                NavigationButtonController.onBackClick(NavigationButtonController.this);
            }
        });
        navigationButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used when no menu, close or back button applies; clearing the drawable and using GONE leaves
     * no space for the slot.
     */
    private final void hideButton(ImageView navigationButton) {
        navigationButton.setImageDrawable(null);
        navigationButton.setVisibility(View.GONE);
    }

    // The menu button wins over the close button, which wins over the back button
    public final void bindNavigationButton(ImageView navigationButton) {
        // The owning top bar must already have a parent component, since its component object
        // supplies the page flag; a null parent throws here.
        Intrinsics.checkNotNullParameter(navigationButton, "navigationButton");
        Component parentComponent = this.parent.getParent();
        Intrinsics.checkNotNull(parentComponent);
        PageViewModel page = parentComponent.getComponentObject();
        ActionButtonFactory buttons = ActionButtonFactory.INSTANCE;
        boolean hasMenu = buttons.showMenuButton(this.screen);
        boolean hasNav = buttons.showBackButton(this.screen);
        // "addCloseButton" is a per-page boolean that counts as false when the page does not set
        // it.
        boolean hasAppClose = ParamsViewModel.getBoolean$default(page, "addCloseButton", false, 2, null);
        if (hasMenu) {
            this.bindMenuButton(navigationButton);
        } else if (hasAppClose) {
            this.bindCloseButton(navigationButton);
        } else if (hasNav) {
            this.bindBackButton(navigationButton);
        } else {
            this.hideButton(navigationButton);
        }

    }

    /**
     * Back navigation is only requested when ScreenNavigator reports a line for this screen;
     * otherwise the click is ignored.
     */
    private final void goBackIfPossible() {
        if (ScreenNavigator.INSTANCE.findLine(this.screen) != null) {
            this.screen.onBackPressed();
        }

    }

    /**
     * Static entry point shared by the close and back click listeners.
     */
    public static final void onBackClick(NavigationButtonController controller) {
        controller.goBackIfPossible();
    }

    public final ScreenActivity getScreen() {
        return this.screen;
    }

    public NavigationButtonController(ScreenActivity screen, TopBarComponent parent) {
        super();
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(parent, "parent");

        this.screen = screen;
        this.parent = parent;
    }
}
