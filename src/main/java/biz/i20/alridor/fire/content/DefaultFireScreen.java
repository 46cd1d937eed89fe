/*
 * Adds nothing of its own: the constructor only passes the screen model and activity to
 * ContentComponent, so all behavior is inherited.
 */
package biz.i20.alridor.fire.content;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class DefaultFireScreen extends ContentComponent {

    public DefaultFireScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
    }
}
