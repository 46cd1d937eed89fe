/*
 * Content component for a web page screen: its constructor passes the screen model to
 * WebLinkBuilder through screenComponent, which describes the content region and its web
 * component.
 */
package biz.i20.alridor.feature.view.component.web;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ScreenModel;

public final class WebPageScreen extends ContentComponent {
    public WebPageScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new WebLinkBuilder(obj));
    }
}
