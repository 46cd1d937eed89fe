package biz.i20.alridor.app.component.view;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

/**
 * The drawer menu of the hamburger menu mode: the screen of the "hamburger_menu" template (an
 * image region above the content region) that DrawerController puts into its panel.
 */
public final class HamburgerMenuScreen extends ScreenComponent {

    public HamburgerMenuScreen(ScreenModel model, ScreenActivity screen) {
        super(model, screen);
    }
}
