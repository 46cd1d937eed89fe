/*
 * Final subclass of the top-bar screen component that adds nothing and only passes on the screen
 * model and activity.
 */
package biz.i20.alridor.component;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class ScreenComponent extends biz.i20.alridor.a0.c.b.topbar.ScreenComponent {
    public ScreenComponent(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
    }
}
