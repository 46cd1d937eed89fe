/*
 * A content component whose screen model is filled by ContentBuilder during construction, giving
 * it a "content" region that holds the private office edit component.
 */
package biz.i20.alridor.profile.edit;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class PersonalDataItem extends ContentComponent {
    public PersonalDataItem(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new ContentBuilder(obj));
    }
}
